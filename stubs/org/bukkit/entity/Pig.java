// Stand-in for Bukkit's Pig, written from AC's calls.
package org.bukkit.entity;

public class Pig extends LivingEntity {
	public Pig() {
		setHealth(10);
	}
}
