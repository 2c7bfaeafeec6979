/*
 * Keeps each recipe built by RecipeShapeless. While the crafting grid changes, it turns the grid
 * into a RecipeShapeless and shows the result of the first kept recipe with the same ingredient
 * ids.
 */
package ga.ishadey.hiddenredstone;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;

public class Recipes implements Listener {

	ArrayList<RecipeShapeless> shapeless = new ArrayList<RecipeShapeless>();
	
	/**
	 * A recipe whose ids match one already kept is dropped, so the first one registered wins.
	 */
	public void addShapeless(RecipeShapeless recipe){
		for(RecipeShapeless r : shapeless){
			if(r.match(recipe)) return;
		}
		shapeless.add(recipe);
	}
	
	public void onDisable(){
		shapeless.clear();
	}
	
	@EventHandler
	public void onCraft(PrepareItemCraftEvent event){
		CraftingInventory inv = event.getInventory();
		ItemStack[] items = inv.getContents();
		RecipeShapeless r = new RecipeShapeless(new ItemStack(Material.ANVIL));
		
		int anvil = 0;
		boolean anvils = false;
		for(ItemStack item : items){
			if(item != null && !item.getType().equals(Material.AIR)){
				// Only the first plain anvil is left out of the ingredients; anvils is set when
				// any other item is seen after it.
				if(item.equals(new ItemStack(Material.ANVIL)) && anvil == 0){
					anvil = 1;
				} else {
					if(anvil == 1) anvils = true;
					r.addIngredient(item);
				}
			}
		}
		
		boolean placeholder = false;
		for(RecipeShapeless recipe : shapeless){
			if(recipe.match(r)){
				event.getInventory().setResult(recipe.getResult());
				return;
			}
			// Marks that the grid's materials are a subset of some kept recipe's server
			// ingredients, with names ignored.
			if(recipe.registerer.getIngredientList().containsAll(r.registerer.getIngredientList())) placeholder = true;
		}
		// The air result is set only when non-anvil items follow the anvil, no recipe matched and the
		// grid holds a kept recipe's materials, so the server's own anvil recipe still crafts.
		if(anvils && placeholder) event.getInventory().setResult(new ItemStack(Material.AIR));
	}
}
