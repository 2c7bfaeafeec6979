// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Player {

	private final Location location;
	/** What this player is shown at each position "X Y Z", as "MATERIAL:DATA". */
	public final Map<String, String> seen = new HashMap<>();

	public Player(Location location){
		this.location = location;
	}

	public World getWorld(){
		return location.getWorld();
	}

	public Location getLocation(){
		return location;
	}

	/**
	 * Recorded here; Bukkit sends it to the client.
	 */
	public void sendBlockChange(Location location, Material type, byte data){
		String shown = type + ":" + data;
		if(!shown.equals(seen.put(location.toString(), shown))) System.out.println("player sees " + location + " as " + shown);
	}
}
