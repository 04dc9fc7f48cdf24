// Stand-in for Bukkit's Block, written from AC's calls: one place in the stand-in world.
package org.bukkit.block;

import java.util.Map;

import org.bukkit.Material;

/**
 * getRelative moves only up or down, unlike Bukkit, which also applies the face's x and z offsets.
 */
public class Block {
	private final Map<String, Material> blocks;
	private final int x;
	private final int y;
	private final int z;

	public Block(Map<String, Material> blocks, int x, int y, int z) {
		this.blocks = blocks;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return blocks.getOrDefault(x + " " + y + " " + z, Material.AIR);
	}

	public void setType(Material type) {
		blocks.put(x + " " + y + " " + z, type);
	}

	public Block getRelative(BlockFace face) {
		return new Block(blocks, x, y + face.modY, z);
	}

	public boolean isLiquid() {
		return getType().name().endsWith("WATER") || getType().name().endsWith("LAVA");
	}
}
