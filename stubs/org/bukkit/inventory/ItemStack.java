// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {

	private final Material type;
	private final int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type){
		this(type, 1);
	}

	public ItemStack(Material type, int amount){
		this(type, amount, (short)0);
	}

	public ItemStack(Material type, int amount, short durability){
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType(){
		return type;
	}

	public short getDurability(){
		return durability;
	}

	public MaterialData getData(){
		return new MaterialData(type, (byte)durability);
	}

	public boolean hasItemMeta(){
		// True for any meta set, even an empty one, unlike Bukkit.
		return meta != null;
	}

	/** A copy: changes count only once given back through setItemMeta. */
	public ItemMeta getItemMeta(){
		ItemMeta copy = new ItemMeta();
		copy.setDisplayName(getDisplayName());
		return copy;
	}

	public void setItemMeta(ItemMeta meta){
		this.meta = meta;
	}

	private String getDisplayName(){
		return meta == null ? null : meta.getDisplayName();
	}

	@Override
	public boolean equals(Object o){
		if(!(o instanceof ItemStack)) return false;
		ItemStack other = (ItemStack)o;
		return type == other.type && amount == other.amount && durability == other.durability && Objects.equals(getDisplayName(), other.getDisplayName());
	}

	@Override
	public int hashCode(){
		return Objects.hash(type, amount, durability, getDisplayName());
	}

	/** As "MATERIAL:DURABILITY", then the display name if there is one. */
	@Override
	public String toString(){
		// The amount is left out, and Bukkit prints another form.
		return type + ":" + durability + (getDisplayName() == null ? "" : " " + getDisplayName());
	}
}
