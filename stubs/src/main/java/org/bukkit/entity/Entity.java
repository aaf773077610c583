// Stand-in for the Spigot server API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
	private final Location location;
	private String customName;

	public Entity(Location location) {
		this.location = location;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public String getCustomName() {
		return customName;
	}

	public void remove() {
		location.getWorld().getEntities().remove(this);
	}
}
