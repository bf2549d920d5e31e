// Stand-in for the Bukkit API: the mouse button of an inventory click.
package org.bukkit.event.inventory;

/**
 * Only LEFT and RIGHT here; Bukkit's ClickType also has shift, middle and other clicks.
 */
public enum ClickType {
	LEFT, RIGHT;

	public boolean isLeftClick() {
		return this == LEFT;
	}

	public boolean isRightClick() {
		return this == RIGHT;
	}
}
