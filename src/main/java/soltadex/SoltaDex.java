/*
 * Lets players fly saddled pigs. Boarding a pig with a fishing rod and soltadex.fly starts a
 * PlayerSteering loop stored under the player's name. Clicking with the rod feeds that loop a
 * velocity taken from the player's look direction, and exiting removes and stops it. When
 * UsingVault is set, boarding and TNT drops are charged through the Vault economy looked up at
 * enable. Riders and their pigs also get damage protection, and riders can drop primed TNT.
 */
package soltadex;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class SoltaDex extends JavaPlugin implements Listener{
	
	Logger log = Logger.getLogger("Minecraft");
	String PREFIX = "[SoltaDex v1.0] ";
	PlayerSteering thread;
	/**
	 * Keyed by player name. An entry is added when a player with a rod and soltadex.fly boards a
	 * pig, and removed when that player exits.
	 */
	HashMap<String, PlayerSteering> flyingpigs = new HashMap<String, PlayerSteering>();
	
	/**
	 * Set by setupEconomy only when Vault has registered an economy provider.
	 */
	public static Economy economy = null;
	
	public void onEnable(){
		// copyDefaults followed by saveConfig writes any missing keys from the bundled defaults
		// into the config file, so later getConfig lookups find them.
		getConfig().options().copyDefaults(true);
		saveConfig();
		getServer().getPluginManager().registerEvents(this, this);
		if(getConfig().getBoolean("UsingVault")){
			setupEconomy();	
		}
		info(" has been enabled");
	}

	private boolean setupEconomy()
    {
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }

        return (economy != null);
    }
	
	public void onDisable(){
		info(" has been disabled");
		// Clears the flag of each steering loop so none keeps scheduling tasks; a loop may still
		// finish its current sleep first.
		for(PlayerSteering steering : flyingpigs.values()){
			steering.stop();
		}
		this.saveConfig();
	}
	
	public void info (String msg){
		log.log(Level.INFO, PREFIX + msg);
	}
	
	@EventHandler
	public void PlayerInteract(PlayerInteractEvent event){
		if(event.getPlayer().getVehicle() != null && event.getPlayer().getVehicle().getType() == EntityType.PIG){
			if(event.getPlayer().getItemInHand().getType() == Material.FISHING_ROD){
				event.getPlayer().getVehicle().getLocation().setYaw(event.getPlayer().getLocation().getYaw());
				event.getPlayer().getVehicle().getLocation().setPitch(event.getPlayer().getLocation().getPitch());
				Vector vec = new Vector();
				// Divides the unit look vector by PigFlySpeed, so larger values fly slower: a
				// direction x of 0.6 with PigFlySpeed 3 gives 0.2.
				vec.setX(event.getPlayer().getLocation().getDirection().getX() / this.getConfig().getInt("PigFlySpeed"));
				vec.setY(event.getPlayer().getLocation().getDirection().getY() / this.getConfig().getInt("PigFlySpeed"));
				vec.setZ(event.getPlayer().getLocation().getDirection().getZ() / this.getConfig().getInt("PigFlySpeed"));
				// Only riders who boarded with soltadex.fly have a loop; for others the vector is
				// built and then dropped.
				PlayerSteering steering = flyingpigs.get(event.getPlayer().getName());
				if(steering != null){
					steering.setVector(vec);
				}
			}
			PlayerInventory inventory = event.getPlayer().getInventory();
			ItemStack tntstack = new ItemStack(Material.TNT, 1);
			// The TNT check runs for any pig rider, with or without a rod or a steering loop, and
			// needs TNT in hand, AllowTNTDropping and soltadex.tnt.
			if(event.getPlayer().getItemInHand().getType() == Material.TNT && getConfig().getBoolean("AllowTNTDropping") == true && event.getPlayer().hasPermission("soltadex.tnt")){
				// With Vault on and a balance of at least BombDropCost, the cost is withdrawn and
				// the drop goes ahead; with Vault off neither branch matches, so the bomb is free.
				if(getConfig().getBoolean("UsingVault") == true && economy.getBalance(event.getPlayer().getName())>=getConfig().getDouble("BombDropCost")){
					economy.withdrawPlayer(event.getPlayer().getName(), getConfig().getDouble("BombDropCost"));
					event.getPlayer().sendMessage(ChatColor.AQUA + "You have paid $" + getConfig().getDouble("BombDropCost") + " to drop TNT from this pig.");
				}
				else if(getConfig().getBoolean("UsingVault") == true && economy.getBalance(event.getPlayer().getName())<getConfig().getDouble("BombDropCost")){
					event.getPlayer().sendMessage(ChatColor.RED + "To drop a bomb costs $" + getConfig().getDouble("BombDropCost") + ", you currently have only $" + economy.getBalance(event.getPlayer().getName()));
					event.setCancelled(true);
					return;
				}
				// Primed TNT spawns at the rider's own coordinates, and then one TNT item is taken
				// from the inventory.
				Location tntloc = new Location(event.getPlayer().getWorld(),event.getPlayer().getLocation().getX(),event.getPlayer().getLocation().getY(),event.getPlayer().getLocation().getZ());
				event.getPlayer().getWorld().spawn(tntloc, TNTPrimed.class);
				inventory.removeItem(tntstack);
			}
		}
	}
	
	
	@EventHandler
	public void PigDamage(EntityDamageEvent event){
		if(event.getEntity().getType() == EntityType.PIG){
			Pig piggy = (Pig)event.getEntity();
			// Only fall damage to a saddled, ridden pig is cancelled, so landings from flight do
			// not hurt it.
			if(piggy.hasSaddle() && piggy.getPassenger() != null && event.getCause() == EntityDamageEvent.DamageCause.FALL){
				event.setCancelled(true);
			}
		}
		if(event.getEntity().getType() == EntityType.PLAYER){
			Player ply = (Player)event.getEntity();
			// A player riding any pig takes no damage from any cause.
			if(ply.isInsideVehicle() && ply.getVehicle().getType() == EntityType.PIG){
				event.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void VehicleEnterEvent(VehicleEnterEvent event){
		if(event.getVehicle().getType() == EntityType.PIG){
			Player ply = (Player)event.getEntered();
			PlayerInventory inventory = ply.getInventory();
			if(inventory.contains(Material.FISHING_ROD)){
				if(ply.hasPermission("soltadex.fly")){
					// Charging needs Vault on, enough balance and a non-zero BoardingCost. With a
					// cost of 0 the else-branch refuses only a negative balance, so a balance of 5
					// boards free; with Vault off both branches are skipped.
					if(getConfig().getBoolean("UsingVault") == true && economy.getBalance(ply.getName())>=getConfig().getDouble("BoardingCost") && getConfig().getDouble("BoardingCost")!= 0){
						economy.withdrawPlayer(ply.getName(), getConfig().getDouble("BoardingCost"));
						ply.sendMessage(ChatColor.AQUA + "You have paid $" + getConfig().getDouble("BoardingCost") + " to fly on this pig.");
					}
					else if(getConfig().getBoolean("UsingVault") == true && economy.getBalance(ply.getName())<getConfig().getDouble("BoardingCost")){
						ply.sendMessage(ChatColor.RED + "To fly this pig costs $" + getConfig().getDouble("BoardingCost") + ", you currently have only $" + economy.getBalance(ply.getName()));
						event.setCancelled(true);
						return;
					}
					if(!"".equals(getConfig().getString("BoardingMessage"))){
						ply.sendMessage(ChatColor.GOLD +  getConfig().getString("BoardingMessage"));
					}
					// If an entry already existed under this name, the earlier loop is stopped so
					// it no longer steers for that player.
					PlayerSteering old = flyingpigs.put(ply.getName(), new PlayerSteering(event.getVehicle(),ply.getName(), this));
					if(old != null){
						old.stop();
					}
				}
			}
			else {
				// Lacking a rod refuses boarding. Having a rod without soltadex.fly allows
				// ordinary riding with no steering.
				ply.sendMessage(ChatColor.RED +  getConfig().getString("NeedRodMessage"));
				event.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void VehicleLeaveEvent(VehicleExitEvent event){
		if(event.getVehicle().getType() == EntityType.PIG){
			Player ply = (Player)event.getExited();
			// Players without soltadex.fly boarded without a steering entry, so they get neither
			// the exit message nor cleanup.
			if(ply.hasPermission("soltadex.fly")){
				if(!"".equals(getConfig().getString("ExitingMessage"))){
					ply.sendMessage(ChatColor.GOLD +  getConfig().getString("ExitingMessage"));
				}
				// Removing the entry and stopping the loop ends steering; the loop also stops by
				// itself once it sees no passenger.
				PlayerSteering steering = flyingpigs.remove(ply.getName());
				if(steering != null){
					steering.stop();
				}
			}
		}
	}
}
