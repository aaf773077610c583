// Stand-in for the Spigot server API: the host's part, loading the plugin jar named first, with plugins/ here.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;

public class Main {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		PluginManager pluginManager = server.getPluginManager();
		// Only the jar or folder named first is loaded, while a Spigot server loads every jar in
		// its plugins folder.
		pluginManager.enablePlugin(pluginManager.loadPlugin(new File(args[0])));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				run(server, line.trim().split("\\s+"));
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
		pluginManager.disablePlugins();
	}

	private static void run(Server server, String[] words) {
		switch (words[0]) {
			case "" -> { }
			case "join" -> server.join(words[1], words.length > 2 && words[2].equals("op"));
			// Runs all the ticks at once, where a real server takes a second for every 20.
			case "wait" -> server.getScheduler().runTicks(20 * Long.parseLong(words[1]));
			case "cmd" -> server.dispatchCommand(words[1].equals("console") ? server.getConsoleSender() : player(server, words[1]),
					String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
			case "click" -> server.click(player(server, words[1]), Integer.parseInt(words[2]));
			case "move" -> server.move(player(server, words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			case "quit" -> server.quit(player(server, words[1]));
			case "look" -> look(player(server, words[1]));
			default -> throw new IllegalArgumentException("unknown command word " + words[0]);
		}
	}

	private static Player player(Server server, String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return player;
	}

	private static void look(Player player) {
		if (player.getOpenInventory() != null) {
			Inventory inventory = player.getOpenInventory().getTopInventory();
			System.out.println("inventory: " + player.getOpenInventory().getTitle());
			for (int slot = 0; slot < inventory.getSize(); slot++) {
				ItemStack item = inventory.getItem(slot);
				if (item != null) {
					System.out.println("  " + slot + ": " + item.getType() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
				}
			}
		}
		System.out.println("action bar: " + player.getActionBar());
		for (Entity entity : player.getWorld().getEntities()) {
			System.out.println("armor stand: " + entity.getCustomName());
		}
	}
}
