// Stand-in for the Minecraft 1.8 server's own entity, behind CraftPlayer.getHandle().
package net.minecraft.server.v1_8_R1;

public class Entity {
	public boolean inWater;
}
