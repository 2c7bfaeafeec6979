// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.material.MaterialData;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * The host: one world named "world" with one online player at 0 64 0, the plugin named by plugin.yml,
 * its listeners, repeating tasks and recipes. Its main is a console that plays the player's part.
 */
public class Server {

	private final World world = new World("world");
	private final Player player = new Player(new Location(world, 0, 64, 0));
	private final PluginManager pluginManager = new PluginManager();
	private final List<BukkitRunnable> tasks = new ArrayList<>();
	private final List<ShapelessRecipe> recipes = new ArrayList<>();
	private final JavaPlugin plugin;
	private ItemStack hand;

	/** Loads and enables the plugin, its data folder under folder/plugins/. */
	public Server(File folder) throws Exception {
		Bukkit.server = this;
		Map<String, Object> description;
		try(InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")){
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin)Class.forName((String)description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	public World getWorld(String name){
		return world.getName().equals(name) ? world : null;
	}

	public List<Player> getOnlinePlayers(){
		return Collections.singletonList(player);
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	public List<BukkitRunnable> getTasks(){
		return tasks;
	}

	public void addRecipe(ShapelessRecipe recipe){
		recipes.add(recipe);
	}

	/**
	 * Puts the result of the recipe whose ingredients the grid holds exactly, by type and data, in the
	 * result slot and fires PrepareItemCraftEvent; returns the result slot.
	 */
	public ItemStack craft(ItemStack... grid){
		CraftingInventory inventory = new CraftingInventory(grid);
		for(ShapelessRecipe recipe : recipes){
			List<MaterialData> left = new ArrayList<>(recipe.getIngredientList());
			boolean match = true;
			for(ItemStack item : grid) match &= left.remove(item.getData());
			if(match && left.isEmpty()){
				inventory.setResult(recipe.getResult());
				pluginManager.callEvent(new PrepareItemCraftEvent(inventory));
				break;
			}
		}
		return inventory.getResult();
	}

	public void tick(int ticks){
		for(int i = 0; i < ticks; i++){
			for(BukkitRunnable task : tasks) task.tick();
		}
	}

	/** "MATERIAL" or "MATERIAL:DATA" as one item. */
	public static ItemStack item(String text){
		String[] parts = text.split(":");
		return new ItemStack(Material.valueOf(parts[0].toUpperCase()), 1, parts.length > 1 ? Short.parseShort(parts[1]) : 0);
	}

	/** Runs one console line; see main. */
	public void command(String line){
		String[] a = line.trim().split("\\s+");
		switch(a[0]){
		case "set":
			put(block(a, 1), item(a[4]));
			break;
		case "hold":
			hand = item(a[1]);
			break;
		case "craft":
			ItemStack[] grid = new ItemStack[a.length - 1];
			for(int i = 1; i < a.length; i++) grid[i - 1] = item(a[i]);
			ItemStack result = craft(grid);
			System.out.println("crafted " + (result == null ? "nothing" : result));
			if(result != null && result.getType() != Material.AIR) hand = result;
			break;
		case "place":
			// Sets the block to the held item's own type; Bukkit's server places the block form,
			// such as REDSTONE_WIRE for REDSTONE.
			put(block(a, 1), hand);
			pluginManager.callEvent(new BlockPlaceEvent(block(a, 1), block(a, 4), hand));
			break;
		case "tick":
			tick(Integer.parseInt(a[1]));
			break;
		case "break":
			Block block = block(a, 1);
			// Nothing can cancel the break here, unlike in Bukkit, and the drops follow whatever
			// type the handlers left.
			pluginManager.callEvent(new BlockBreakEvent(block));
			for(ItemStack drop : block.getDrops()) world.dropItemNaturally(block.getLocation(), drop);
			block.setType(Material.AIR);
			break;
		case "damage":
			pluginManager.callEvent(new BlockDamageEvent(block(a, 1)));
			break;
		default:
			System.out.println("unknown command: " + a[0]);
		}
	}

	private void put(Block block, ItemStack item){
		block.setType(item.getType());
		block.setData((byte)item.getDurability());
	}

	private Block block(String[] a, int from){
		return world.getBlockAt(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
	}

	public void stop(){
		plugin.onDisable();
	}

	/**
	 * The console, one player action a line:
	 * set X Y Z MATERIAL[:DATA], hold MATERIAL[:DATA], craft ITEM ITEM ..., place X Y Z AX AY AZ,
	 * tick N, break X Y Z, damage X Y Z, stop.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		System.out.println("server started: the player stands at 0 64 0 in world");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()){
			if(line.trim().isEmpty()) continue;
			try{
				server.command(line);
			} catch(RuntimeException e){
				System.out.println("error: " + e);
			}
		}
		server.stop();
	}
}
