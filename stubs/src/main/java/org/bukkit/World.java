// Stand-in for the Bukkit API: a world by name, where effects play to the players in it.
package org.bukkit;

import org.bukkit.entity.Player;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void playEffect(Location location, Effect effect, int data) {
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.getWorld() == this) {
				player.playEffect(location, effect, data);
			}
		}
	}
}
