// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.inventory;

public class CraftingInventory {

	private final ItemStack[] matrix;
	private ItemStack result;

	public CraftingInventory(ItemStack[] matrix){
		this.matrix = matrix;
	}

	/** The result slot first, then the crafting grid. */
	public ItemStack[] getContents(){
		ItemStack[] contents = new ItemStack[matrix.length + 1];
		contents[0] = result;
		System.arraycopy(matrix, 0, contents, 1, matrix.length);
		return contents;
	}

	public ItemStack getResult(){
		return result;
	}

	public void setResult(ItemStack result){
		this.result = result;
	}
}
