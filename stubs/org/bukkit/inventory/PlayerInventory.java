// Stand-in for Bukkit's PlayerInventory, written from AC's calls.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class PlayerInventory {
	private final Player holder;

	public PlayerInventory(Player holder) {
		this.holder = holder;
	}

	/** Takes hotbar slots 0 to 8 and refuses others, as the server does. */
	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) {
			throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
		}
		holder.tell("held slot: " + slot);
	}
}
