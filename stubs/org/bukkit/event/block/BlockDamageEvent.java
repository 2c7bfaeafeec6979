// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;

/**
 * No player, instant break or cancelling, unlike Bukkit's.
 */
public class BlockDamageEvent {

	private final Block block;

	public BlockDamageEvent(Block block){
		this.block = block;
	}

	public Block getBlock(){
		return block;
	}
}
