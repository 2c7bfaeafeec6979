/*
 * Builds a server shapeless recipe whose result is an anvil, while keeping its real result and
 * counted ingredients. Recipes compares these counts and names to swap the anvil for the real
 * result during crafting.
 */
package ga.ishadey.hiddenredstone;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;

public class RecipeShapeless {

	/**
	 * Holds each distinct ingredient with how many times it was added; adding an equal item again
	 * raises the count instead of adding a pair.
	 */
	ArrayList<Pair<ItemStack, Integer>> items = new ArrayList<Pair<ItemStack, Integer>>();
	
	ShapelessRecipe registerer = new ShapelessRecipe(new ItemStack(Material.ANVIL));
	
	ItemStack result;
	
	public RecipeShapeless(ItemStack it) {
		this.result = it;
	}

	public ArrayList<String> getId(){
		ArrayList<String> array = new ArrayList<String>();
		for(Pair<ItemStack, Integer> pair : items){
			// Builds one id per ingredient from its type, display name and count, e.g. a redstone
			// added twice gives REDSTONE, its name and 2.
			array.add(pair.getA().getType().toString() + pair.getA().getItemMeta().getDisplayName() + pair.getB());
		}
		return array;
	}
	
	public void addIngredient(ItemStack it) {
		boolean contains = false;
		int index = -1;
		for(Pair<ItemStack, Integer> pair : items){
			if(pair.getA().equals(it)){
				contains = true;
				index = items.indexOf(pair);
			}
		}
		if(contains){
			// The server recipe gets only the material data, so it ignores display names, which
			// match checks.
			registerer.addIngredient(it.getData());
			items.get(index).setB(items.get(index).getB()+1);
		} else {
			registerer.addIngredient(it.getData());
			items.add(new Pair<ItemStack, Integer>(it, 1));
		}
	}
	
	public void addIngredient(ItemStack it, int i){
		for(int n=0;n<i;n++){
			addIngredient(it);
		}
	}
	
	public void register(){
		Main.instance.getServer().addRecipe(registerer);
		Main.instance.getRecipes().addShapeless(this);
	}
	
	public ItemStack getResult(){
		return result;
	}
	
	/**
	 * Compares the two id sets without regard to order.
	 */
	public boolean match(RecipeShapeless recipe){
		Set<String> set1 = new HashSet<String>();
		set1.addAll(recipe.getId());
		Set<String> set2 = new HashSet<String>();
		set2.addAll(this.getId());
		return set1.equals(set2);
	}
	
	public class Pair<A, B> {
		public Pair(A valueA, B valueB){
			this.valueA = valueA;
			this.valueB = valueB;
		}
		
		A valueA;
		B valueB;
		
		public void setA(A newA){
			valueA = newA;
		}
		public void setB(B newB){
			valueB = newB;
		}
		public A getA(){
			return valueA;
		}
		public B getB(){
			return valueB;
		}
	}
	
}
