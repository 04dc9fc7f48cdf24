// Stand-in for Bukkit's Boat, written from AC's calls.
package org.bukkit.entity;

public class Boat extends Entity {
}
