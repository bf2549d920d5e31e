// Stand-in for the Bukkit API: an online player; he keeps what he receives (messages, effects, opened inventories).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Player implements CommandSender {
	/** What he received, a line each, as the host console prints it. */
	public final List<String> received = new ArrayList<>();
	public final Set<String> permissions = new HashSet<>();
	/** The inventory he has open, or null. */
	public Inventory open;
	private final String name;
	private Location location;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Always succeeds and fires no PlayerTeleportEvent, unlike a server.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	/**
	 * Only the set counts; on a server, defaults and operator status also grant permissions.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		received.add(message);
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}

	public <T> void playEffect(Location loc, Effect effect, T data) {
		received.add("effect " + effect + " at " + loc.getX() + " " + loc.getY() + " " + loc.getZ());
	}

	public void openInventory(Inventory inventory) {
		Bukkit.getServer().getPluginManager().callEvent(new InventoryOpenEvent(this, inventory));
		// Opens even when a listener cancelled the event, whereas Bukkit opens nothing then.
		open = inventory;
		received.add(inventory.getTitle());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				ItemMeta meta = item.getItemMeta();
				received.add(slot + " " + meta.getDisplayName() + " " + meta.getLore());
			}
		}
	}

	public void closeInventory() {
		open = null;
	}
}
