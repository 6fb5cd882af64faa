// API stand-in.
package org.bukkit.entity;

public class TNTPrimed extends Entity {
	public TNTPrimed(org.bukkit.Location location) { type = EntityType.PRIMED_TNT; this.location = location; }
}
