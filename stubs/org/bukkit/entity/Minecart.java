// Stand-in for Bukkit's Minecart, written from AC's calls.
package org.bukkit.entity;

public class Minecart extends Entity {
}
