/*
 * Stores hidden blocks as strings in the config's "blocks" list and rebuilds HiddenBlock objects
 * from them on each getBlockList call, so every reader sees the saved state. Each change is saved
 * straight away. Also reads the enabledBlocks names that decide which placements are recorded.
 */
package ga.ishadey.hiddenredstone;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class Config {

	public static boolean exists(){
		if(Main.instance.getConfig().getStringList("blocks") != null) {
			return true;
		} else return false;
	}
	
	public static List<String> getList(){
		return exists() ? Main.instance.getConfig().getStringList("blocks") : new ArrayList<String>();
	}
	
	/**
	 * Each entry reads world;x;y;z;realType;hiddenType,durability. An entry that names an unloaded
	 * world, or has a missing or bad field, throws and stops the whole read.
	 */
	@SuppressWarnings("deprecation")
	public static List<HiddenBlock> getBlockList(){
		List<HiddenBlock> toReturn = new ArrayList<>();
		for(String s : getList()){
			String [] array = s.split(";");
			Location location = new Location(Bukkit.getWorld(array[0]), Integer.parseInt(array[1]), Integer.parseInt(array[2]), Integer.parseInt(array[3]));
			Block block = Bukkit.getWorld(array[0]).getBlockAt(location);
			Material type = Material.valueOf(array[4]);
			Material hiddenMaterial = Material.valueOf(array[5].split(",")[0]);
			ItemStack item = new ItemStack(hiddenMaterial, 1, (short)Integer.parseInt(array[5].split(",")[1]));
			toReturn.add(new HiddenBlock(block, type, item));
		}
		return toReturn;
	}
	
	/**
	 * For example, a wire in world "world" at 10, 64, -5 disguised as STONE is stored as
	 * "world;10;64;-5;REDSTONE_WIRE;STONE,0".
	 */
	public static void addBlock(Location location, Material realType, ItemStack hiddenAs){
		String value = location.getWorld().getName() + ";" + location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ() + ";"
				+ realType.name() + ";" + hiddenAs.getType().name() + "," + hiddenAs.getDurability();
		List<String> list = getList();
		list.add(value);
		Main.instance.getConfig().set("blocks", list);
		Main.instance.saveConfig();
	}
	
	public static void remove(Location location){
		String startValue = location.getWorld().getName() + ";" + location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ();
		String realValue = "";
		List<String> list = getList();
		for(String s : list){
			// The trailing separator stops a prefix from matching a longer number, so a z of 5
			// does not match an entry whose z is 50; only the first match is removed.
			if(s.startsWith(startValue + ";")){
				realValue = s;
				break;
			}
		}
		if(realValue.equals("")) return;
		list.remove(realValue);
		Main.instance.getConfig().set("blocks", list);
		Main.instance.saveConfig();
	}
	
	public static List<Material> validMaterials(){
		List<Material> toReturn = new ArrayList<>();
		for(String s : Main.instance.getConfig().getStringList("enabledBlocks")){
			try{
				// Names are upper-cased with spaces turned into underscores, so "redstone wire"
				// reads as REDSTONE_WIRE; unknown names are skipped.
				toReturn.add(Material.valueOf(s.toUpperCase().replace(" ", "_")));
			} catch(Exception e){
			}
		}
		return toReturn;
	}
}
