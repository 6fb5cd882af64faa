// API stand-in.
package org.bukkit.event;

import org.bukkit.entity.*;

public class Event {
	protected Entity entity;
	protected Vehicle vehicle;
	boolean cancelled;

	/**
	 * Bukkit puts the cancel flag only on Cancellable events; here every event has it.
	 */
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
