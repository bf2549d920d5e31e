// Stand-in for the Bukkit API: the materials the plug-in names, with their legacy ids.
package org.bukkit;

public enum Material {
	STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), BEDROCK(7), SAND(12), GRAVEL(13), GOLD_ORE(14), IRON_ORE(15),
	COAL_ORE(16), NOTE_BLOCK(25), RED_ROSE(38), GOLD_BLOCK(41), TNT(46), OBSIDIAN(49), MOB_SPAWNER(52),
	DIAMOND_ORE(56), DIAMOND_BLOCK(57), SNOW(78), SMOOTH_BRICK(98), ANVIL(145), BARRIER(166), COAL_BLOCK(173),
	ARROW(262), SULPHUR(289), WATER_BUCKET(326), LAVA_BUCKET(327), REDSTONE(331), BOOK(340), SLIME_BALL(341),
	ENDER_PEARL(368), POTION(373), BREWING_STAND_ITEM(379), FIREBALL(385), EMERALD(388), FIREWORK(401), QUARTZ(406);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
