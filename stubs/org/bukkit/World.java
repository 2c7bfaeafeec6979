// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {

	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();
	/** What was dropped into this world, in order, as "ITEM at X Y Z". */
	public final List<String> dropped = new ArrayList<>();

	public World(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	/** One Block object per position, air until set. */
	public Block getBlockAt(int x, int y, int z){
		String key = x + " " + y + " " + z;
		if(!blocks.containsKey(key)) blocks.put(key, new Block(this, x, y, z));
		return blocks.get(key);
	}

	public Block getBlockAt(Location location){
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	/**
	 * Records a line instead of spawning an item entity, unlike Bukkit.
	 */
	public void dropItemNaturally(Location location, ItemStack item){
		dropped.add(item + " at " + location);
		System.out.println("dropped " + item + " at " + location);
	}
}
