/*
 * Drives the BlockParticle plug-in end to end: each test builds a fresh plugins folder, loads the
 * plug-in through host.Console, types commands, clicks and ticks as Steve, and checks the messages
 * and the saved YAML. The helpers start, write, data and has are shared with metricsTest. Results
 * are read back from data.yml on disk, so the checks see what the plug-in saved, not what it holds
 * in memory.
 */
package blockparticle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import host.Console;

/** What the plug-in does, each use driven through the host console as a player would. */
class pluginTest {

	/** A new server folder (under target/) holding only these files, then the plug-in loaded and enabled. */
	static Console start(String... files) throws Exception {
		// Files.walk lists parents before their children, and the reversed order deletes children
		// first, so each folder is empty by the time it is deleted.
		if (new File("plugins").exists()) {
			try (Stream<java.nio.file.Path> old = Files.walk(new File("plugins").toPath())) {
				old.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
		// This default points the reports at port 9 on this machine. A pair given for the same
		// path is written after it and overwrites it.
		write("plugins/PluginMetrics/config.yml", "url: http://127.0.0.1:9/report\n");
		// The arguments come in pairs of path, then file text.
		for (int i = 0; i < files.length; i += 2) {
			write(files[i], files[i + 1]);
		}
		// The new Console loads and enables the plug-in against the files just written, and it
		// replaces the server that Bukkit hands out.
		return new Console();
	}

	static void write(String path, String text) throws Exception {
		new File(path).getParentFile().mkdirs();
		Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static YamlConfiguration data() {
		return YamlConfiguration.loadConfiguration(new File("plugins/BlockParticle/data.yml"));
	}

	static void has(List<String> out, String text) {
		// The failure message is built only when no line contains the text.
		assertTrue(out.stream().anyMatch(l -> l.contains(text)), () -> "no \"" + text + "\" in " + out);
	}

	@Test
	void enableWritesConfigKeepingItsValues() throws Exception {
		// Only MaxStrength is given. Enabling adds Delay 60 and MaxDistance 1000 and keeps 5, and
		// then a strength of 6 is refused with that limit.
		Console c = start("plugins/BlockParticle/config.yml", "MaxStrength: 5\n");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File("plugins/BlockParticle/config.yml"));
		assertEquals(60, config.getInt("Delay"));
		assertEquals(5, config.getInt("MaxStrength"));
		assertEquals(1000, config.getInt("MaxDistance"));
		assertTrue(new File("plugins/BlockParticle/data.yml").exists());
		has(c.line("/blockp new fire FLAME 6 10"), "The limit is set to §65");
	}

	@Test
	void helpForAdminsOnly() throws Exception {
		Console c = start();
		has(c.line("/blockp"), "§c§lBlockParticle Menu");
		has(c.line("/pblock"), "§c§lBlockParticle Menu");
		// The console gets only the player-only refusal.
		assertEquals(Arrays.asList("console: This command can only be ran by a player."), c.line("blockparticle"));
		// Without the permission, Steve gets no reply at all and nothing is stored.
		c.steve.permissions.clear();
		assertEquals(Collections.emptyList(), c.line("/blockp"));
		assertEquals(Collections.emptyList(), c.line("/blockp new fire FLAME 5 10"));
		assertNull(data().getConfigurationSection("Blockp"));
	}

	@Test
	void effects() throws Exception {
		has(start().line("/blockp effects"), "HAPPY_VILLAGER,FLYING_GLYPH, FLAME");
	}

	@Test
	void createByCommandIsStoredAndKeptAcrossStarts() throws Exception {
		Console c = start();
		// add works like new, and the lowercase flame is saved as FLAME at Steve's position.
		c.line("move 3.5 70 -2");
		has(c.line("/blockp add fire flame 5 10"), "You successfully created");
		YamlConfiguration data = data();
		assertEquals(3.5, data.getDouble("Blockp.fire.x"));
		assertEquals(70.0, data.getDouble("Blockp.fire.y"));
		assertEquals(-2.0, data.getDouble("Blockp.fire.z"));
		assertEquals("world", data.getString("Blockp.fire.world"));
		assertEquals("FLAME", data.getString("Blockp.fire.effect"));
		assertEquals(5, data.getInt("Blockp.fire.strength"));
		assertEquals(10, data.getInt("Blockp.fire.distance"));
		// A new Console on the same folder reads data.yml again, so the name is still taken, even
		// when only the name is given.
		c = new Console();
		has(c.line("/blockp new fire SMOKE 1 1"), "This blockparticle already exist!");
		has(c.line("/blockp new fire"), "This blockparticle already exist!");
	}

	@Test
	void refusedCreates() throws Exception {
		Console c = start();
		// 101 and 1001 exceed the strength and distance limits.
		has(c.line("/blockp new a FLAME 101 10"), "You reached the limit of strength.");
		has(c.line("/blockp new a FLAME 5 1001"), "You reached the limit of Distance.");
		has(c.line("/blockp new a FOO 5 10"), "Wrong effect name");
		has(c.line("/blockp new a FLAME 5"), "§cYou forgot the distance.");
		// A strength that is not a number gives this message, and none of these attempts stores a
		// place.
		has(c.line("/blockp new a FLAME five 10"), "Something went terrible wrong");
		assertNull(data().getConfigurationSection("Blockp"));
	}

	@Test
	void createThroughTheMenus() throws Exception {
		Console c = start();
		// Giving only a name opens the menu, and its output starts with the title and runs to 35
		// lines.
		List<String> menu = c.line("/blockp new glow");
		assertEquals("§cBlockParticle", menu.get(0));
		assertEquals(35, menu.size());
		// Slot 8 leads to the strength menu, slot 4 to the radius menu, and slot 10 then creates
		// the place with FLAME, strength 5 and distance 20, closing the inventory.
		assertEquals("§cSet a strength", c.line("click 8").get(0));
		assertEquals("§cSet a radius", c.line("click 4").get(0));
		has(c.line("click 10"), "§7Name: §6glow§7 Effect:§6 FLAME§7 Strength: §65§7 Distance: §620");
		assertNull(c.steve.open);
		assertEquals("FLAME", data().getString("Blockp.glow.effect"));
	}

	@Test
	void listAndDeleteByRightClick() throws Exception {
		Console c = start();
		has(c.line("/blockp list"), "You havent created any blockparticle.");
		c.line("/blockp new fire FLAME 5 10");
		c.line("/blockp new smoke SMOKE 2 3");
		List<String> list = c.line("/blockp list");
		assertEquals("0 §cfire [§7Pos: §6x:0 y:64 z:0 §7World: world, §7Distance: §610 §7Strength: §65§7 Effect: §6FLAME, §cRight click to delete]", list.get(1));
		assertEquals(3, list.size());
		// A left click does nothing.
		assertEquals(Collections.emptyList(), c.line("click 0"));
		// A right click deletes the place and refreshes the list: smoke moves to slot 0 and slot 1
		// is left empty.
		assertEquals(Arrays.asList("§7Successfully deleted §6fire"), c.line("click 0 right"));
		assertNull(data().getConfigurationSection("Blockp.fire"));
		assertEquals("§csmoke", c.steve.open.getItem(0).getItemMeta().getDisplayName());
		assertNull(c.steve.open.getItem(1));
	}

	@Test
	void listShowsPlacesInUnloadedWorldsAndFillsOneInventory() throws Exception {
		// 47 places are stored, one of them in the world nether, which the server never loads.
		StringBuilder data = new StringBuilder("Blockp:\n  gone: {x: 1, y: 64, z: 1, world: nether, effect: FLAME, distance: 5, strength: 2}\n");
		for (int n = 0; n < 46; n++) {
			data.append("  p" + n + ": {x: 0, y: 64, z: 0, world: world, effect: FLAME, distance: 5, strength: 2}\n");
		}
		Console c = start("plugins/BlockParticle/data.yml", data.toString());
		// Listing twice checks that a second listing gives the same output as the first.
		for (int n = 0; n < 2; n++) {
			List<String> list = c.line("/blockp list");
			// 46 lines are returned for 47 places. The first entry after the title is the place in
			// the unloaded world.
			assertEquals(46, list.size());
			assertTrue(list.get(1).startsWith("0 §cgone [§7Pos: §6x:1 y:64 z:1 §7World: nether,"), list.get(1));
		}
	}

	@Test
	void delete() throws Exception {
		Console c = start();
		c.line("/blockp new fire FLAME 5 10");
		has(c.line("/blockp remove fire"), "Successfully deleted §6fire");
		// The Blockp section stays, and only the fire key is gone.
		assertFalse(data().getConfigurationSection("Blockp").getKeys(false).contains("fire"));
		has(c.line("/blockp del fire"), "§7The blockparticle §cfire §7does not exist!");
		// del with no name answers with its usage.
		has(c.line("/blockp del"), "/blockp del <name>");
	}

	@Test
	void testCircle() throws Exception {
		List<String> out = start().line("/blockp test");
		// 360 WITCH_MAGIC effects are played around Steve at y 66, and they include the points 2,
		// 0 and 0, -1 on x and z.
		assertEquals(360, out.stream().filter(l -> l.startsWith("effect WITCH_MAGIC at ")).count());
		has(out, "effect WITCH_MAGIC at 2.0 66.0 0.0");
		has(out, "effect WITCH_MAGIC at 0.0 66.0 -1.0");
	}

	@Test
	void particlesPlayToNearPlayersEveryDelay() throws Exception {
		// With Delay 40, the first show comes on tick 20 and then one comes every 40 ticks. Each
		// show sends strength 3 effect lines at the block.
		Console c = start("plugins/BlockParticle/config.yml", "Delay: 40\n");
		c.line("/blockp new fire FLAME 3 10");
		c.line("move 9 64 0");
		assertEquals(Collections.emptyList(), c.line("tick 19"));
		List<String> out = c.line("tick 1");
		assertEquals(3, out.size());
		assertEquals("effect FLAME at 0.0 64.0 0.0", out.get(0));
		assertEquals(Collections.emptyList(), c.line("tick 39"));
		assertEquals(3, c.line("tick 1").size());
		// At x 10, Steve no longer gets them, though he got them at x 9. In another world he gets
		// none.
		c.line("move 10 64 0");
		assertEquals(Collections.emptyList(), c.line("tick 40"));
		c.steve.teleport(new org.bukkit.Location(new org.bukkit.World("nether"), 0, 64, 0));
		assertEquals(Collections.emptyList(), c.line("tick 40"));
	}
}
