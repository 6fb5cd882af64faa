/*
 * Tests drive the SoltaDex plugin through the inherited Server: start writes a one-line config and
 * enables the plugin, then mount, click, spared and callEvent fire events and report whether they
 * were cancelled. Tests that start a steering thread wait for it to end, by join or by ticking,
 * under a timeout.
 */
package soltadex;

import static org.bukkit.ChatColor.*;
import static org.bukkit.event.entity.EntityDamageEvent.DamageCause.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.bukkit.*;
import org.bukkit.event.vehicle.VehicleExitEvent;
import org.junit.Test;

public class SoltaDexTest extends Server {
	File target = new File("target"), config = new File(target, "SoltaDex/config.yml");

	/**
	 * Returns the Thread kept for Al in the plugin's flyingpigs map, so a test can wait until it
	 * stops.
	 */
	Thread steering() {
		return ((SoltaDex) plugin).flyingpigs.get("Al").t;
	}

	@Test(timeout = 5000)
	public void enableAndDisable() throws Exception {
		start(target, true, 20);
		assertSame(economy, SoltaDex.economy);
		// start wrote a single line, so 9 lines show the plugin rewrote the file while enabling.
		assertEquals(9, Files.readAllLines(config.toPath()).size());
		config.delete();
		mount(pig, al);
		Thread replaced = steering();
		// Mounting again replaces Al's thread, and joining the old one checks that it ends.
		mount(pig, al);
		replaced.join();
		stop();
		assertTrue(config.exists());
		steering().join();
	}

	@Test(timeout = 5000)
	public void boardSteerAndLeave() throws Exception {
		start(target, false, 0);
		assertTrue(mount(pig, al));
		Thread steering = steering();
		al.location.setYaw(90);
		al.location.setPitch(-30);
		click(rod);
		// With no tick run yet, the pig has no effect; the loop then ticks every 10 ms until one
		// appears.
		Thread.sleep(200);
		assertNull(pig.effect);
		while (pig.effect == null) {
			Thread.sleep(10);
			tick();
		}
		// Yaw 90 and pitch -30 point along (-cos 30, 0.5, ~0), about (-0.866, 0.5, 0); the asserts
		// expect a third of that, about -0.289 and 0.167.
		assertEquals(-Math.cos(Math.toRadians(30)) / 3, pig.velocity.getX(), 1e-9);
		assertEquals(0.5 / 3, pig.velocity.getY(), 1e-9);
		callEvent(new VehicleExitEvent(pig, al));
		assertEquals("[" + GOLD + "Steer the pig with your rod., " + GOLD + "You left the pig.]", "" + al.chat);
		steering.join();
	}

	@Test
	public void payOrBeRefused() throws Exception {
		start(target, true, 14);
		assertTrue(mount(pig, al));
		assertTrue(click(tnt));
		economy.balances.put("Al", 5.0);
		assertFalse(click(tnt));
		assertEquals(0, economy.getBalance("Al"), 0);
		assertEquals(1, tnt.amount);
		// Entity 0 is the pig spawned at setup, so entity 1 is the TNT, placed at Al's spot.
		assertEquals("PRIMED_TNT 1.0, 81.0, 2.0", world.entities.get(1).type + " " + world.entities.get(1).location);
	}

	@Test
	public void boardWithoutRodMoneyOrFly() throws Exception {
		start(target, true, 4);
		al.inventory.items.remove(rod);
		assertFalse(mount(pig, al));
		assertEquals(RED + "You need a fishing rod.", al.chat.get(0));
		al.inventory.items.add(rod);
		assertFalse(mount(pig, al));
		al.permissions.remove("soltadex.fly");
		assertTrue(mount(pig, al));
	}

	@Test(timeout = 5000)
	public void damage() throws Exception {
		start(target, false, 0);
		mount(pig, al);
		// spared reports cancellation: the saddled pig's fall damage and its rider's attack damage
		// are cancelled.
		assertTrue(spared(pig, FALL) && spared(al, ENTITY_ATTACK));
		assertFalse(spared(pig, ENTITY_ATTACK));
		pig.saddle = false;
		assertFalse(spared(pig, FALL));
		al.vehicle = null;
		assertFalse(spared(al, FALL));
		pig.passenger = null;
		while (steering().isAlive()) {
			tick();
		}
	}
}
