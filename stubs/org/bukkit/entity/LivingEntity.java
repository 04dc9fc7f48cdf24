// Stand-in for Bukkit's LivingEntity, written from AC's calls: dead at 0 health.
package org.bukkit.entity;

public abstract class LivingEntity extends Entity {
	private double health = 20;

	public double getHealth() {
		return health;
	}

	/**
	 * Unlike Bukkit, health outside 0 to max is kept.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	@Override
	public boolean isDead() {
		return health <= 0;
	}
}
