// API stand-in.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.util.Vector;

public class Entity {
	public EntityType type;
	public Location location;
	public Vector velocity = new Vector();
	public EntityEffect effect;
	public Entity passenger, vehicle;

	public EntityType getType() { return type; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public void setVelocity(Vector velocity) { this.velocity = velocity; }
	/**
	 * Only stores the effect; Bukkit shows it to players.
	 */
	public void playEffect(EntityEffect effect) { this.effect = effect; }
	public Entity getPassenger() { return passenger; }
	public Entity getVehicle() { return vehicle; }
	public boolean isInsideVehicle() { return vehicle != null; }
}
