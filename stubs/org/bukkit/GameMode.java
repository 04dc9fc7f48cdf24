// Stand-in for Bukkit's GameMode, written from AC's calls.
package org.bukkit;

public enum GameMode {
	/**
	 * Lacks Bukkit 1.8's SPECTATOR.
	 */
	SURVIVAL, CREATIVE, ADVENTURE
}
