// Stand-in for Bukkit's World, written from AC's calls: the blocks that were set, air elsewhere.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final Map<String, Material> blocks = new HashMap<String, Material>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(blocks, x, y, z);
	}
}
