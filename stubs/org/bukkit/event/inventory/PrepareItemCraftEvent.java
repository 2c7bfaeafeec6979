// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.event.inventory;

import org.bukkit.inventory.CraftingInventory;

/**
 * Carries no recipe, unlike Bukkit's.
 */
public class PrepareItemCraftEvent {

	private final CraftingInventory inventory;

	public PrepareItemCraftEvent(CraftingInventory inventory){
		this.inventory = inventory;
	}

	public CraftingInventory getInventory(){
		return inventory;
	}
}
