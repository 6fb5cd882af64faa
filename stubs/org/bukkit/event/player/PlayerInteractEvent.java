// API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerInteractEvent extends org.bukkit.event.Event {
	/**
	 * Records only the player.
	 */
	public PlayerInteractEvent(Player player) { entity = player; }
	public Player getPlayer() { return (Player) entity; }
}
