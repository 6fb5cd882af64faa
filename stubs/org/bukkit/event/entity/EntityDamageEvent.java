// API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent extends org.bukkit.event.Event {
	public enum DamageCause { FALL, ENTITY_ATTACK }
	DamageCause cause;

	/**
	 * Holds no damage amount, unlike Bukkit's event.
	 */
	public EntityDamageEvent(Entity entity, DamageCause cause) { this.entity = entity; this.cause = cause; }
	public Entity getEntity() { return entity; }
	public DamageCause getCause() { return cause; }
}
