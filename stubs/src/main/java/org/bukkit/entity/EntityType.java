// Stand-in for the Spigot server API.
package org.bukkit.entity;

public enum EntityType {
	ARMOR_STAND
}
