// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.material.MaterialData;

public class ShapelessRecipe {

	private final ItemStack result;
	private final List<MaterialData> ingredients = new ArrayList<>();

	public ShapelessRecipe(ItemStack result){
		this.result = result;
	}

	public void addIngredient(MaterialData ingredient){
		ingredients.add(ingredient);
	}

	public ItemStack getResult(){
		return result;
	}

	public List<MaterialData> getIngredientList(){
		// The live list; Bukkit gives copies.
		return ingredients;
	}
}
