// API stand-in.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;

public class PlayerInventory {
	public List<ItemStack> items = new ArrayList<>();

	public boolean contains(Material type) { return items.stream().anyMatch(item -> item.type == type && item.amount > 0); }

	public void removeItem(ItemStack stack) {
		int left = stack.amount;
		for (ItemStack item : items) {
			int taken = item.type == stack.type ? Math.min(left, item.amount) : 0;
			item.amount -= taken;
			left -= taken;
		}
	}
}
