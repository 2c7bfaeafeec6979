// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;

public class Bukkit {

	static Server server;

	public static World getWorld(String name){
		return server.getWorld(name);
	}

	public static List<Player> getOnlinePlayers(){
		return server.getOnlinePlayers();
	}
}
