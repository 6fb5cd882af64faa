// Game server stand-in with a world, a pig and a rider, Al; main plays a round.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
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
	List<Listener> listeners = new ArrayList<>();
	Map<Class<?>, RegisteredServiceProvider> services = new HashMap<>();
	public Economy economy = new Economy();
	public World world = new World();
	public Pig pig = world.spawn(new Location(world, 0, 80, 0), Pig.class);
	public Player al = new Player("Al", new Location(world, 1, 81, 2));
	public ItemStack rod = new ItemStack(Material.FISHING_ROD, 1), tnt = new ItemStack(Material.TNT, 2);

	public Server getPluginManager() { return this; }
	public Server getServicesManager() { return this; }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) { return services.get(service); }
	public void stop() { plugin.onDisable(); }

	/** Runs the @EventHandler methods that take the event; true if one cancels it. */
	public boolean callEvent(Event event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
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

	/** Sets UsingVault as an admin would, equips Al and loads the class plugin.yml names. */
	public void start(File plugins, boolean usingVault, double balance) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		File config = new File(plugins, description.get("name") + "/config.yml");
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), ("UsingVault: " + usingVault).getBytes());
		pig.saddle = true;
		al.permissions.addAll(Arrays.asList("soltadex.fly", "soltadex.tnt"));
		al.inventory.items.addAll(Arrays.asList(al.hand = rod, tnt));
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
		click(tnt);
		spared(pig, EntityDamageEvent.DamageCause.FALL);
		callEvent(new VehicleExitEvent(pig, al));
		System.out.println("Bob: " + bob.chat + "\nAl: " + al.chat + "\nPig velocity: " + pig.velocity + "\n" + world.entities.get(1).type
				+ " at " + world.entities.get(1).location + ", TNT left: " + tnt.amount + "\nBalances: " + economy.balances);
		stop();
	}
}
