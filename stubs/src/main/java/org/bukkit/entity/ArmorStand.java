// Stand-in for the Spigot server API.
package org.bukkit.entity;

import org.bukkit.Location;

// Its flags only change how a client draws it, and nothing here draws.
public class ArmorStand extends Entity {
	public ArmorStand(Location location) {
		super(location);
	}

	public void setCustomNameVisible(boolean flag) {
	}

	public void setVisible(boolean flag) {
	}

	public void setGravity(boolean flag) {
	}

	public void setMarker(boolean flag) {
	}
}
