// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block {

	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data;

	public Block(World world, int x, int y, int z){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld(){
		return world;
	}

	public Location getLocation(){
		return new Location(world, x, y, z);
	}

	public Material getType(){
		return type;
	}

	public void setType(Material type){
		this.type = type;
	}

	public byte getData(){
		return data;
	}

	public void setData(byte data){
		this.data = data;
	}

	/** What would fall if this block broke: a new list at each call. */
	public List<ItemStack> getDrops(){
		List<ItemStack> drops = new ArrayList<>();
		// Bukkit drops what vanilla would: REDSTONE for REDSTONE_WIRE, not the block.
		if(type != Material.AIR) drops.add(new ItemStack(type, 1, data));
		return drops;
	}
}
