// Stand-in for the Spigot server API.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

// One world; join, quit, move and click stand for what a client does.
public class Server {
	private final PluginManager pluginManager;
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender("console", true);

	public Server(File pluginsFolder) {
		pluginManager = new PluginManager(pluginsFolder);
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		for (Plugin plugin : pluginManager.getPlugins()) {
			for (Map.Entry<String, Map<String, Object>> command : plugin.getDescription().getCommands().entrySet()) {
				// Only command names match here, not aliases, and the usage is sent as written, or
				// as "null" when unset; Bukkit also matches aliases and puts the label in for
				// <command>.
				if (command.getKey().equalsIgnoreCase(words[0])) {
					if (!((JavaPlugin) plugin).onCommand(sender, new Command(command.getKey()), words[0], Arrays.copyOfRange(words, 1, words.length))) {
						sender.sendMessage(String.valueOf(command.getValue().get("usage")));
					}
					return true;
				}
			}
		}
		sender.sendMessage("Unknown command.");
		return false;
	}

	public Player join(String name, boolean op) {
		// No join event fires here, unlike Bukkit.
		Player player = new Player(name, op, new Location(world, 0, 64, 0));
		players.put(name, player);
		return player;
	}

	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		players.remove(player.getName());
	}

	public void move(Player player, double x, double y, double z) {
		Location to = player.getLocation().add(x, y, z);
		pluginManager.callEvent(new PlayerMoveEvent(player, player.getLocation(), to));
		player.teleport(to);
	}

	public InventoryClickEvent click(Player player, int slot) {
		InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), slot);
		pluginManager.callEvent(event);
		return event;
	}
}
