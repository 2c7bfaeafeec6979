// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	/** Called by the server before onEnable. */
	public final void init(Server server, File dataFolder){
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public Server getServer(){
		return server;
	}

	/** The data folder's config.yml, read on first use. */
	public FileConfiguration getConfig(){
		// Reads no defaults from the jar, unlike Bukkit.
		if(config == null) config = new FileConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}

	public void saveConfig(){
		getConfig().save();
	}

	public void onEnable(){
	}

	public void onDisable(){
	}
}
