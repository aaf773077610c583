// Stand-in for the Spigot server API.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

// The console holds every permission, a player only when op. What it receives is recorded and printed.
public class CommandSender {
	private final String name;
	private final boolean op;
	private final List<String> received = new ArrayList<>();

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	/**
	 * Op alone decides here, while Spigot honours each permission's default.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		receive(message);
	}

	protected void receive(String line) {
		received.add(line);
		System.out.println("[" + name + "] " + line);
	}

	public List<String> getReceived() {
		return received;
	}
}
