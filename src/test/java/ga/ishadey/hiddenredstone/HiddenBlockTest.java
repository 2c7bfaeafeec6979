/*
 * Drives the plugin through whole scenarios and checks three outputs: what it saved to config.yml,
 * what the single player was sent through sendBlockChange, and what the world recorded as dropped.
 * Every test calls start first, which rebuilds the server so the plugin is enabled before any
 * console line runs. Saved block entries read world;x;y;z;type;disguise,data, with the disguise
 * normally taken from the block placed against, as with STONE:1 at 0 64 0 below.
 */
package ga.ishadey.hiddenredstone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each test starts the stand-in server in a temporary folder, which loads the plugin through plugin.yml,
 * and plays the player's part with console lines.
 */
public class HiddenBlockTest {

	private static final String CRAFT = "craft INK_SACK INK_SACK:15 REDSTONE";
	private static final String HIDDEN = "REDSTONE:0 \u00a7fHidden Block";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;

	private void start(String... lines) throws Exception {
		// A real server loads the plugin's classes anew at each start.
		BlockEvent.activated = false;
		server = new Server(folder.getRoot());
		for(String line : lines) server.command(line);
	}

	/**
	 * Reads config.yml from disk anew at each call, so it shows only what the plugin has saved,
	 * never unsaved in-memory state; the folder name relies on plugin.yml naming the plugin
	 * HiddenBlock.
	 */
	private FileConfiguration config(){
		return new FileConfiguration(new File(folder.getRoot(), "plugins/HiddenBlock/config.yml"));
	}

	/**
	 * Null where the player was never sent a block change for that "X Y Z" position.
	 */
	private String seen(String position){
		return server.getOnlinePlayers().get(0).seen.get(position);
	}

	@Test
	public void firstStartWritesDefaultEnabledBlocks() throws Exception {
		start();
		List<String> enabled = config().getStringList("enabledBlocks");
		assertTrue(enabled.contains("REDSTONE_WIRE"));
		assertFalse(enabled.contains("TNT"));
	}

	@Test
	public void craftingNamesThePartAndARenamedIngredientGivesAir() throws Exception {
		start();
		ItemStack hidden = new ItemStack(Material.REDSTONE);
		ItemMeta meta = hidden.getItemMeta();
		meta.setDisplayName("\u00a7fHidden Block");
		hidden.setItemMeta(meta);
		// Item equality covers type, amount, durability and display name, so this checks that the
		// crafted redstone carries the white-coded name.
		assertEquals(hidden, server.craft(Server.item("INK_SACK"), Server.item("INK_SACK:15"), Server.item("REDSTONE")));
		// The recipe matches by type and data only, so the named redstone still fits the grid; the
		// AIR result therefore comes from the plugin's PrepareItemCraftEvent handler.
		assertEquals(new ItemStack(Material.AIR), server.craft(Server.item("INK_SACK"), Server.item("INK_SACK:15"), hidden));
		// The server's own anvil recipe keeps its result.
		CraftingInventory anvil = new CraftingInventory(new ItemStack[]{Server.item("IRON_BLOCK"), Server.item("IRON_INGOT")});
		anvil.setResult(new ItemStack(Material.ANVIL));
		// The anvil recipe is not registered with this server, so the event is fired by hand with
		// the result already set.
		server.getPluginManager().callEvent(new PrepareItemCraftEvent(anvil));
		assertEquals(new ItemStack(Material.ANVIL), anvil.getResult());
	}

	@Test
	public void placingRecordsOnlyEnabledHiddenItems() throws Exception {
		// Only the first placement counts: the second uses plain REDSTONE without the name, and
		// the third a hidden TNT, which is not among the default enabled blocks.
		start("set 0 64 0 STONE:1", CRAFT, "place 0 65 0 0 64 0", "hold REDSTONE", "place 1 65 0 0 64 0",
				"craft INK_SACK INK_SACK:15 TNT", "place 2 65 0 0 64 0");
		assertEquals(Arrays.asList("world;0;65;0;REDSTONE_WIRE;STONE,1"), config().getStringList("blocks"));
	}

	@Test
	public void disguiseIsShownOnlyWithin100Blocks() throws Exception {
		// The player stands at 0 64 0, so the first block is 1 away and the second about 101.005,
		// past the 100 limit; both are still saved.
		start("set 0 64 0 STONE:1", CRAFT, "place 0 65 0 0 64 0", "place 0 65 101 0 64 0", "tick 10");
		assertEquals(2, config().getStringList("blocks").size());
		assertEquals("STONE:1", seen("0 65 0"));
		assertNull(seen("0 65 101"));
	}

	@Test
	public void breakingDropsTheHiddenItemAndForgetsTheBlock() throws Exception {
		start("set 0 64 0 STONE:1", CRAFT, "place 0 65 0 0 64 0", "break 0 65 0");
		// One entry only: the console drops the block's own items after the event, so the block
		// must already be air when that runs.
		assertEquals(Arrays.asList(HIDDEN + " at 0 65 0"), server.getWorld("world").dropped);
		assertTrue(config().getStringList("blocks").isEmpty());
	}

	@Test
	public void damageDropsTheHiddenItemAndLeavesAir() throws Exception {
		start("set 0 64 0 STONE:1", CRAFT, "place 0 65 0 0 64 0", "damage 0 65 0");
		assertEquals(Arrays.asList(HIDDEN + " at 0 65 0"), server.getWorld("world").dropped);
		// The damage command itself changes no block, so the AIR here is set by the plugin.
		assertEquals(Material.AIR, server.getWorld("world").getBlockAt(0, 65, 0).getType());
		assertTrue(config().getStringList("blocks").isEmpty());
	}

	@Test
	public void aRestartStillShowsTheHiddenBlock() throws Exception {
		start("set 0 64 0 STONE:1", CRAFT, "place 0 65 0 0 64 0");
		server.stop();
		// The new server reads the saved entries back from config.yml, and one tick lets the
		// disguise reach the player again.
		start("tick 1");
		assertEquals("STONE:1", seen("0 65 0"));
	}

	@Test
	public void enabledBlockNamesAreNormalisedAndUnknownOnesSkipped() throws Exception {
		FileConfiguration config = config();
		config.set("enabledBlocks", Arrays.asList("redstone wire", "no such block"));
		// Saved before the first start, so the plugin reads this list instead of its defaults.
		config.save();
		start(CRAFT, "place 0 65 0 0 64 0");
		assertEquals(Arrays.asList(Material.REDSTONE_WIRE), Config.validMaterials());
		assertEquals(1, config().getStringList("blocks").size());
	}

	@Test
	public void breakingRemovesOnlyTheEntryAtThatPosition() throws Exception {
		// Both entries share world, x and y, and z 3 is the start of z 30, so a removal matched on
		// a text prefix would drop both.
		start(CRAFT, "place 1 64 30 0 64 0", "place 1 64 3 0 64 0", "break 1 64 3");
		assertEquals(Arrays.asList("world;1;64;30;REDSTONE_WIRE;AIR,0"), config().getStringList("blocks"));
	}

	@Test
	public void aHiddenBlockPlacedAgainstAnotherCopiesItsDisguise() throws Exception {
		// The second block is placed against the first hidden block rather than the stone, yet its
		// entry takes STONE,1, the first block's disguise.
		start("set 0 64 0 STONE:1", CRAFT, "place 0 65 0 0 64 0", "place 0 66 0 0 65 0", "tick 1");
		assertEquals("world;0;66;0;REDSTONE_WIRE;STONE,1", config().getStringList("blocks").get(1));
		assertEquals("STONE:1", seen("0 66 0"));
	}

	@Test
	public void aHiddenComparatorIsRecordedAndGivenBack() throws Exception {
		start("craft INK_SACK INK_SACK:15 REDSTONE_COMPARATOR", "place 0 65 0 0 64 0");
		// A comparator item is saved under the block type REDSTONE_COMPARATOR_OFF, while the drop
		// below is the named REDSTONE_COMPARATOR item.
		assertEquals(Arrays.asList("world;0;65;0;REDSTONE_COMPARATOR_OFF;AIR,0"), config().getStringList("blocks"));
		server.command("break 0 65 0");
		assertEquals(Arrays.asList("REDSTONE_COMPARATOR:0 \u00a7fHidden Block at 0 65 0"), server.getWorld("world").dropped);
	}
}
