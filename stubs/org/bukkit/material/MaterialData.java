// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.material;

import java.util.Objects;

import org.bukkit.Material;

public class MaterialData {

	private final Material type;
	private final byte data;

	public MaterialData(Material type, byte data){
		this.type = type;
		this.data = data;
	}

	@Override
	public boolean equals(Object o){
		return o instanceof MaterialData && type == ((MaterialData)o).type && data == ((MaterialData)o).data;
	}

	@Override
	public int hashCode(){
		return Objects.hash(type, data);
	}
}
