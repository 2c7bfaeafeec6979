/*
 * Disguises tagged redstone blocks. Placing an item named "Hidden Block" records, through Config,
 * the block's location, its real type and the look of the block it was placed against. A repeating
 * task then sends each recorded block to nearby players as that look. Breaking or damaging a
 * recorded block removes its record and drops a tagged item of the matching item type. startTimer
 * also registers one crafting recipe per craftable type, so it must run only after Main has set
 * its instance and Recipes, as onEnable does.
 */
package ga.ishadey.hiddenredstone;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class BlockEvent implements Listener {
	/**
	 * Set by startTimer so the recipes and the repeating task are created only once, however often
	 * it is called.
	 */
	protected static boolean activated = false;
	
	/**
	 * Looks up the broken block among the stored hidden blocks, which re-reads the whole config on
	 * each event; a block with no record is left to break normally.
	 */
	@EventHandler
	public void blockBreak(BlockBreakEvent e){
		boolean doReturn = true;
		HiddenBlock block = null;
		for(HiddenBlock hb : Config.getBlockList()){
			if(hb.block.equals(e.getBlock())){
				block = hb;
				doReturn = false;
				break;
			}
		}
		if(doReturn || block == null) return;
		// fixMaterial turns the block type into its item type, e.g. a REDSTONE_WIRE block drops
		// REDSTONE, so the dropped item can be placed again.
		ItemStack item = new ItemStack(fixMaterial(block.realType));
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.WHITE + "Hidden Block");
		item.setItemMeta(meta);
		
		// The block is set to air before the tagged item is dropped, so the break yields the hidden
		// item rather than the block's own drop.
		e.getBlock().getDrops().clear();
		Config.remove(e.getBlock().getLocation());
		e.getBlock().setType(Material.AIR);
		e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), item);
	}
	
	/**
	 * Treats the first hit on a recorded block the same way as a break, so a hidden block is
	 * removed and dropped as soon as it is damaged.
	 */
	@EventHandler
	public void blockDamage(BlockDamageEvent e){
		boolean doReturn = true;
		HiddenBlock block = null;
		for(HiddenBlock hb : Config.getBlockList()){
			if(hb.block.equals(e.getBlock())){
				block = hb;
				doReturn = false;
				break;
			}
		}
		if(doReturn || block == null) return;
		ItemStack item = new ItemStack(fixMaterial(block.realType));
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.WHITE + "Hidden Block");
		item.setItemMeta(meta);
		
		e.getBlock().getDrops().clear();
		Config.remove(e.getBlock().getLocation());
		e.getBlock().setType(Material.AIR);
		e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), item);
	}
	
	/**
	 * Only records the placement; the placed block stays as placed, and only the timer changes
	 * what players see.
	 */
	@EventHandler
	public void blockPlace(BlockPlaceEvent e){
		if(!check(e.getItemInHand())) return;
		// An item's type can differ from the block it places, e.g. a REDSTONE item places
		// REDSTONE_WIRE, so the block form is stored and blockBreak maps it back.
		Material type = placedMaterial(e.getItemInHand().getType());
		// If the block placed against is itself hidden, its disguise is reused rather than its
		// real type, so a run of hidden blocks keeps one look.
		Material hiddenAs = getType(e.getBlockAgainst());
		// Types missing from the configured enabledBlocks are placed as normal blocks with no
		// record.
		if(!isValid(type)) return;
		ItemStack item = new ItemStack(hiddenAs, 1, (short)getData(e.getBlockAgainst()));
		Config.addBlock(e.getBlock().getLocation(), type, item);
	}
	
	/**
	 * True only for an item whose display name is exactly the white-prefixed "Hidden Block" name
	 * given by the recipes and the drops.
	 */
	private boolean check(ItemStack item){
		if(item != null){
			if(item.hasItemMeta()){
				if(item.getItemMeta().hasDisplayName()){
					if(item.getItemMeta().getDisplayName().equals(ChatColor.WHITE + "Hidden Block")) return true;
				}
			}
		}
		return false;
	}
	
	
	public static void startTimer(){
		if(activated) return;
		activated = true;
		// Each type gets a shapeless recipe of two ink sacks, one of them with durability 15, plus
		// one plain item of that type, and yields that type named "Hidden Block".
		for(Material m : validMaterials){
			ItemStack item = new ItemStack(m);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(ChatColor.WHITE + "Hidden Block");
			item.setItemMeta(meta);
			RecipeShapeless rec = new RecipeShapeless(item);
			rec.addIngredient(new ItemStack(Material.INK_SACK, 1));
			rec.addIngredient(new ItemStack(Material.INK_SACK, 1, (short)15));
			rec.addIngredient(new ItemStack(m, 1));
			rec.register();
		}
		// Periodically shows each hidden block as its disguise to nearby players
		new BukkitRunnable(){

			@Override
			public void run() {
				for(HiddenBlock hb : Config.getBlockList()){
					for(Player p : Bukkit.getOnlinePlayers()){
						if(p.getWorld().equals(hb.block.getWorld())){
							// sendBlockChange changes the block only in that player's client,
							// while the real block stays as placed, so the task resends it every
							// 10 ticks, half a second at 20 ticks per second. Players in other
							// worlds or more than 100 blocks away see the real block.
							if(p.getLocation().distance(hb.block.getLocation()) <= 100 && p.getLocation().distance(hb.block.getLocation()) >= -100){
								p.sendBlockChange(hb.block.getLocation(), hb.hiddenType.getType(), (byte)hb.hiddenType.getDurability());
							}
						}
					}
				}
			}
			
		}.runTaskTimer(Main.instance, 0L, 10L);
	}

	/**
	 * Returns the disguise type for a recorded block, or the block's own type otherwise; getData
	 * does the same for the data value, and blockPlace uses both to copy a look.
	 */
	public Material getType(Block b){
		boolean doReturn = true;
		HiddenBlock block = null;
		for(HiddenBlock hb : Config.getBlockList()){
			if(hb.block.equals(b)){
				block = hb;
				doReturn = false;
				break;
			}
		}
		if(!doReturn && block != null) return block.hiddenType.getType();
		return b.getType();
	}
	
	public int getData(Block b){
		boolean doReturn = true;
		HiddenBlock block = null;
		for(HiddenBlock hb : Config.getBlockList()){
			if(hb.block.equals(b)){
				block = hb;
				doReturn = false;
				break;
			}
		}
		if(!doReturn && block != null) return block.hiddenType.getDurability();
		return b.getData();
	}
	
	/**
	 * Types that get a crafting recipe in startTimer; whether a placed one is recorded depends
	 * instead on Config.validMaterials.
	 */
	private static List<Material> validMaterials = Arrays.asList(Material.REDSTONE_WIRE, Material.DAYLIGHT_DETECTOR,
			Material.REDSTONE, Material.REDSTONE_BLOCK, Material.REDSTONE_COMPARATOR, Material.REDSTONE_TORCH_ON, Material.DIODE,
			Material.HOPPER, Material.DROPPER, Material.DISPENSER, Material.TRIPWIRE_HOOK, Material.TNT);
	/**
	 * Maps block-only materials, such as powered, unpowered or inverted states, to the item
	 * material dropped for them.
	 */
	private static Map<Material, Material> fixedMaterial = new HashMap<Material, Material>();
	
	static {
		fixedMaterial.put(Material.REDSTONE_WIRE, Material.REDSTONE);
		fixedMaterial.put(Material.REDSTONE_COMPARATOR_ON, Material.REDSTONE_COMPARATOR);
		fixedMaterial.put(Material.REDSTONE_COMPARATOR_OFF, Material.REDSTONE_COMPARATOR);
		fixedMaterial.put(Material.REDSTONE_TORCH_OFF, Material.REDSTONE_TORCH_ON);
		fixedMaterial.put(Material.DAYLIGHT_DETECTOR_INVERTED, Material.DAYLIGHT_DETECTOR);
	}
	
	public Material fixMaterial(Material toFix){
		return fixedMaterial.containsKey(toFix) ? fixedMaterial.get(toFix) : toFix;
	}
	
	/**
	 * The reverse of fixMaterial for the two items whose block form has a different name.
	 */
	public Material placedMaterial(Material toFix){
		if(toFix == Material.REDSTONE) return Material.REDSTONE_WIRE;
		if(toFix == Material.REDSTONE_COMPARATOR) return Material.REDSTONE_COMPARATOR_OFF;
		return toFix;
	}
	
	public boolean isValid(Material type){
		return Config.validMaterials().contains(type);
	}
}
