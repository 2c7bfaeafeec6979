/*
 * One recorded block: the block, its stored real type, and an item whose type and durability give
 * its disguise.
 */
package ga.ishadey.hiddenredstone;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class HiddenBlock {

	public Block block;
	public Material realType;
	public ItemStack hiddenType;
	
	public HiddenBlock(Block block, Material realType, ItemStack hiddenType){
		this.block = block;
		this.realType = realType;
		this.hiddenType = hiddenType;
	}
}
