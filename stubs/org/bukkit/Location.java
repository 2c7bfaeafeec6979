// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit;

public class Location {

	private final World world;
	private final double x, y, z;

	public Location(World world, double x, double y, double z){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld(){
		return world;
	}

	public int getBlockX(){
		return (int)Math.floor(x);
	}

	public int getBlockY(){
		return (int)Math.floor(y);
	}

	public int getBlockZ(){
		return (int)Math.floor(z);
	}

	/**
	 * Ignores the worlds; Bukkit throws when they differ.
	 */
	public double distance(Location other){
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}

	/** The block position as "X Y Z". */
	@Override
	public String toString(){
		return getBlockX() + " " + getBlockY() + " " + getBlockZ();
	}
}
