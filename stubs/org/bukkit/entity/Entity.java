// Stand-in for Bukkit's Entity, written from AC's calls.
package org.bukkit.entity;

import org.bukkit.Location;

public abstract class Entity {
	public Location location;

	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	/**
	 * Never dead here, unlike Bukkit.
	 */
	public boolean isDead() {
		return false;
	}
}
