// Stand-in for Bukkit's Material, written from AC's calls: the blocks a user needs to set up each
// check, solid or not as in the game, with one block of each name group that AC's phase check leaves out.
package org.bukkit;

public enum Material {
	AIR(false), STONE(true), SPONGE(true), WEB(false), LADDER(false),
	WATER(false), STATIONARY_WATER(false), LAVA(false), STATIONARY_LAVA(false),
	STEP(true), WOOD_STAIRS(true), SIGN_POST(false), WOODEN_DOOR(true), SAND(true), GRAVEL(true),
	STONE_PLATE(false), CHEST(true), BREWING_STAND(true), CACTUS(true), BED_BLOCK(true),
	FENCE(true), COBBLE_WALL(true), GLASS(true);

	private final boolean solid;

	Material(boolean solid) {
		this.solid = solid;
	}

	public boolean isSolid() {
		return solid;
	}
}
