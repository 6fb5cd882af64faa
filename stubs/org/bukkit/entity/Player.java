// API stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.inventory.*;

public class Player extends Entity {
	public String name;
	public ItemStack hand;
	public PlayerInventory inventory = new PlayerInventory();
	public Set<String> permissions = new HashSet<>();
	public List<String> chat = new ArrayList<>();

	public Player(String name, Location location) { type = EntityType.PLAYER; this.location = location; this.name = name; }
	public String getName() { return name; }
	public ItemStack getItemInHand() { return hand; }
	public PlayerInventory getInventory() { return inventory; }
	/**
	 * Bukkit also grants unset permissions by their default; here only listed ones count.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public void sendMessage(String message) { chat.add(message); }
}
