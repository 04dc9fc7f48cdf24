// Stand-in for CraftBukkit 1.8's CraftPlayer: the stand-in server's player class.
package org.bukkit.craftbukkit.v1_8_R1.entity;

import java.net.InetSocketAddress;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

import net.minecraft.server.v1_8_R1.Entity;

public class CraftPlayer extends Player {
	private final Entity handle = new Entity();

	public CraftPlayer(String name, boolean op, InetSocketAddress address, Location location) {
		super(name, op, address, location);
	}

	/** The server's entity, its inWater true while the player's feet are in water. */
	public Entity getHandle() {
		// Unlike CraftBukkit, inWater is recomputed here from the feet block on each call.
		Material feet = getLocation().getBlock().getType();
		handle.inWater = feet == Material.WATER || feet == Material.STATIONARY_WATER;
		return handle;
	}
}
