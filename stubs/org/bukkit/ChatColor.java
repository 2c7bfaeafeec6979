// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit;

public enum ChatColor {
	WHITE('f');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	@Override
	public String toString(){
		return "\u00a7" + code;
	}
}
