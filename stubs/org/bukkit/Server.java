// Game server stand-in; main plays a round.
package org.bukkit;

import java.io.*;
import java.util.*;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.vehicle.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public JavaPlugin plugin;
	Listener listener;
	Map<Class<?>, RegisteredServiceProvider> services = new HashMap<>();
	Vector<Runnable> tasks = new Vector<>();
	public Economy economy = new Economy();
	public World world = new World();
	public Pig pig = world.spawn(new Location(world, 0, 80, 0), Pig.class);
	public Player al = new Player("Al", new Location(world, 1, 81, 2));
	public ItemStack rod = new ItemStack(Material.FISHING_ROD, 1), tnt = new ItemStack(Material.TNT, 2);

	public Server getPluginManager() { return this; }
	public Server getServicesManager() { return this; }
	public Server getScheduler() { return this; }
	/**
	 * Bukkit's scheduler returns a task and runs it by itself on the next tick; this stub returns
	 * nothing and runs it only when tick is called.
	 */
	public void runTask(JavaPlugin plugin, Runnable task) { tasks.add(task); }
	public void tick() { while (!tasks.isEmpty()) tasks.remove(0).run(); }
	/**
	 * Only the last listener is kept, where Bukkit keeps every registered one.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { this.listener = listener; }
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) { return services.get(service); }
	public void stop() { plugin.onDisable(); }

	/**
	 * Bukkit's callEvent returns nothing and honours priority and ignoreCancelled; this one
	 * returns the cancel flag and calls matching handlers in no set order.
	 */
	public boolean callEvent(Event event) throws Exception {
		for (java.lang.reflect.Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
				method.invoke(listener, event);
			}
		}
		return event.isCancelled();
	}

	public boolean mount(Vehicle vehicle, Player player) throws Exception {
		if (callEvent(new VehicleEnterEvent(vehicle, player))) {
			return false;
		}
		vehicle.passenger = player;
		player.vehicle = vehicle;
		return true;
	}

	public boolean click(ItemStack hand) throws Exception {
		al.hand = hand;
		return callEvent(new PlayerInteractEvent(al));
	}

	public boolean spared(Entity entity, EntityDamageEvent.DamageCause cause) throws Exception {
		return callEvent(new EntityDamageEvent(entity, cause));
	}

	public void start(File plugins, boolean usingVault, double balance) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		File config = new File(plugins, description.get("name") + "/config.yml");
		config.getParentFile().mkdirs();
		new FileWriter(config).append("UsingVault: " + usingVault).close();
		pig.saddle = true;
		Collections.addAll(al.permissions, "soltadex.fly", "soltadex.tnt");
		Collections.addAll(al.inventory.items, al.hand = rod, tnt);
		economy.balances.put("Al", balance);
		services.put(Economy.class, new RegisteredServiceProvider<>(economy));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.server = this;
		plugin.config = new FileConfiguration(config, plugin.getClass().getResourceAsStream("/config.yml"));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		new Server().play();
	}

	void play() throws Exception {
		Player bob = new Player("Bob", pig.location);
		start(new File("plugins"), true, 100);
		mount(pig, bob);
		mount(pig, al);
		al.location.setYaw(90);
		al.location.setPitch(-30);
		click(rod);
		Thread.sleep(300);
		tick();
		click(tnt);
		spared(pig, EntityDamageEvent.DamageCause.FALL);
		callEvent(new VehicleExitEvent(pig, al));
		System.out.println("Bob: " + bob.chat + "\nAl: " + al.chat + "\nPig velocity: " + pig.velocity + "\n" + world.entities.get(1).type
				+ " at " + world.entities.get(1).location + ", TNT left: " + tnt.amount + "\nBalances: " + economy.balances);
		stop();
	}
}
