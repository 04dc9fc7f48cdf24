// Stand-in for Bukkit's PotionEffectType, written from AC's calls.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, JUMP
}
