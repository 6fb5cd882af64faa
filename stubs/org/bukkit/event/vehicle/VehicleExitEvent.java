// API stand-in.
package org.bukkit.event.vehicle;

import org.bukkit.entity.*;

public class VehicleExitEvent extends org.bukkit.event.Event {
	public VehicleExitEvent(Vehicle vehicle, Entity exited) { this.vehicle = vehicle; entity = exited; }
	public Vehicle getVehicle() { return vehicle; }
	public Entity getExited() { return entity; }
}
