// Stand-in for Bukkit's Vector, written from AC's calls.
package org.bukkit.util;

public class Vector {
	private final double x;
	private double y;
	private final double z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector setY(double y) {
		this.y = y;
		return this;
	}

	public double distance(Vector o) {
		return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
	}

	@Override
	public String toString() {
		// Spaces separate the parts here; Bukkit's Vector uses commas.
		return x + " " + y + " " + z;
	}
}
