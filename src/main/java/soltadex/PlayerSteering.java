/*
 * Moves a ridden vehicle from its own thread: each loop schedules a server-thread task that
 * applies the latest vector with a smoke effect, then sleeps UpdateDelay milliseconds, until
 * stop() clears the flag.
 */
package soltadex;

import org.bukkit.EntityEffect;
import org.bukkit.entity.Vehicle;
import org.bukkit.util.Vector;

class PlayerSteering implements Runnable {
	Thread t;
	volatile Boolean running = false;
	Vector vec;
	Vehicle veh;
	SoltaDex plugin;
	
	PlayerSteering(Vehicle vehicle, String ID, SoltaDex instance){
		veh = vehicle;
		plugin = instance;
		vec = new Vector(0,0,0);
		t=new Thread(this, ID);
		running = true;
		t.start();
	}
	
	public void run(){
			while(running){
				plugin.getServer().getScheduler().runTask(plugin, () -> {
					// An empty saddle ends the loop after this pass.
					if(veh.getPassenger() == null){
						stop();
					}
					veh.setVelocity(vec);
					veh.playEffect(EntityEffect.WOLF_SMOKE);
				});
				try {
					Thread.sleep(plugin.getConfig().getLong("UpdateDelay"));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
	}
	
	public void stop(){
		running = false;
	}

	public void setVector(Vector vector) {
		vec = vector;
	}

}
