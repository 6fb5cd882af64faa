// API stand-in.
package org.bukkit.entity;

public class Pig extends Vehicle {
	public boolean saddle;
	public Pig(org.bukkit.Location location) { type = EntityType.PIG; this.location = location; }
	public boolean hasSaddle() { return saddle; }
}
