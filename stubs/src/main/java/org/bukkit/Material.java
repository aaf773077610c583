// Stand-in for the Spigot server API.
package org.bukkit;

public enum Material {
	/**
	 * There are five constants only, while Spigot's Material names every block and item.
	 */
	AIR, BOOK, BEETROOT, GREEN_TERRACOTTA, RED_TERRACOTTA
}
