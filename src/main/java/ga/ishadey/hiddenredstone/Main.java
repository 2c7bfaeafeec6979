/*
 * Plugin entry point that sets the shared instance, starts BlockEvent's recipes and task, and
 * registers both listeners.
 */
package ga.ishadey.hiddenredstone;

import java.util.Arrays;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static Main instance;
	
	private Recipes recipe;
	
	public void onEnable(){
		// instance and recipe are set first because startTimer registers recipes through
		// Main.instance.getRecipes().
		instance = this;
		recipe = new Recipes();
		BlockEvent.startTimer();
		getServer().getPluginManager().registerEvents(new BlockEvent(), this);
		getServer().getPluginManager().registerEvents(recipe, this);
		// Writes the default enabled types on first run and saves them through onDisable.
		if(!getConfig().isSet("enabledBlocks")){
			getConfig().set("enabledBlocks", Arrays.asList("REDSTONE_WIRE", "DAYLIGHT_DETECTOR",
					"REDSTONE", "REDSTONE_BLOCK", "REDSTONE_COMPARATOR", "REDSTONE_COMPARATOR_OFF", "REDSTONE_TORCH_ON", "DIODE",
					"HOPPER", "DROPPER", "DISPENSER", "TRIPWIRE_HOOK"));
			onDisable();
		}
	}

	
	public Recipes getRecipes(){
		return recipe;
	}
	
	public void onDisable(){
		saveConfig();
	}
}
