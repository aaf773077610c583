// Stand-in for the Spigot server API.
package org.bukkit;

public enum Sound {
	BLOCK_NOTE_BLOCK_PLING
}
