// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	private long wait;
	private long period;

	/** Runs this task after delay ticks, then every period ticks. */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period){
		this.wait = delay;
		this.period = period;
		// Adds it again if already scheduled; Bukkit throws.
		plugin.getServer().getTasks().add(this);
	}

	/** Called by the server once a tick. */
	public void tick(){
		if(wait-- > 0) return;
		wait = period - 1;
		run();
	}
}
