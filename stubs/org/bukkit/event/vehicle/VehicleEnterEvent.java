// API stand-in.
package org.bukkit.event.vehicle;

import org.bukkit.entity.*;

public class VehicleEnterEvent extends org.bukkit.event.Event {
	public VehicleEnterEvent(Vehicle vehicle, Entity entered) { this.vehicle = vehicle; entity = entered; }
	public Vehicle getVehicle() { return vehicle; }
	public Entity getEntered() { return entity; }
}
