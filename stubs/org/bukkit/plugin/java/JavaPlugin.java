// API stand-in.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	public Server server;
	public FileConfiguration config;

	public Server getServer() { return server; }
	/**
	 * Reads no config.yml, unlike Bukkit.
	 */
	public FileConfiguration getConfig() { return config; }
	public void saveConfig() { config.save(); }
	public void onEnable() {}
	public void onDisable() {}
}
