// Stand-in for the Spigot server API.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player extends CommandSender {
	private Location location;
	private InventoryView openView;
	private String actionBar;

	public Player(String name, boolean op, Location location) {
		super(name, op);
		this.location = location;
	}

	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location location) {
		// No teleport event fires here.
		this.location = location;
		return true;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		receive("sound: " + sound);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		receive("title: " + title + " / " + subtitle);
	}

	public InventoryView openInventory(Inventory inventory) {
		openView = new InventoryView(this, inventory);
		receive("open: " + openView.getTitle());
		return openView;
	}

	public InventoryView getOpenInventory() {
		return openView;
	}

	public void closeInventory() {
		// The view becomes null here, while Bukkit fires a close event and leaves the player's own
		// inventory view open.
		openView = null;
	}

	public String getActionBar() {
		return actionBar;
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		public void sendMessage(ChatMessageType position, BaseComponent component) {
			if (position == ChatMessageType.ACTION_BAR) {
				actionBar = component.toPlainText();
			} else {
				receive(component.toPlainText());
			}
		}
	}
}
