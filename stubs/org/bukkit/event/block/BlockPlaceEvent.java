// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/**
 * No player or cancelling, unlike Bukkit's.
 */
public class BlockPlaceEvent {

	private final Block block;
	private final Block against;
	private final ItemStack item;

	public BlockPlaceEvent(Block block, Block against, ItemStack item){
		this.block = block;
		this.against = against;
		this.item = item;
	}

	public Block getBlock(){
		return block;
	}

	public Block getBlockAgainst(){
		return against;
	}

	public ItemStack getItemInHand(){
		return item;
	}
}
