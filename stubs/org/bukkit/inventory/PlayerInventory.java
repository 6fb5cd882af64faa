// API stand-in.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;

public class PlayerInventory {
	public List<ItemStack> items = new ArrayList<>();

	public boolean contains(Material type) { return items.stream().anyMatch(item -> item.type == type && item.amount > 0); }

	/**
	 * Bukkit spreads the removal across stacks; this cuts only the first match.
	 */
	public void removeItem(ItemStack stack) {
		items.stream().filter(item -> item.type == stack.type && item.amount > 0).findFirst().ifPresent(item -> item.amount -= stack.amount);
	}
}
