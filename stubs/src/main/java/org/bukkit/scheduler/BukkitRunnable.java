// Stand-in for the Bukkit API: a task that the server runs as it ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		long[] wait = {delay};
		plugin.getServer().tasks.add(() -> {
			if (--wait[0] <= 0) {
				wait[0] = period;
				run();
			}
		});
	}

	/** A server runs it on a thread of its own; the stand-in runs it on the tick like the other. */
	public void runTaskTimerAsynchronously(JavaPlugin plugin, long delay, long period) {
		runTaskTimer(plugin, delay, period);
	}
}
