package main;

import org.bukkit.entity.Player;

/**
 * A player's movement state, as AC's getMaxMD reads it.
 */
public class MoveData {
	public long blocktime;
	public long sneaktime;
	public long sprinttime;
	public long velexpirex;
	public double mda;

	/**
	 * The constructor keeps nothing of p, so every field starts at zero.
	 */
	public MoveData(Player p) {
	}
}
