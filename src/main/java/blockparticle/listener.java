/*
 * Runs a chest-menu flow for setting up block particles and shows a list of saved ones. Opening
 * the particle menu, strength or radius inventory rebuilds its items through onInventoryOpen. A
 * click in the particle menu records the chosen name and opens the strength inventory, a click
 * there records the strength and opens the radius inventory, and a click there records the radius
 * and runs the blockp new command. That command is built from four maps keyed by player name. A
 * separate 45-slot list shows one book per entry under the Blockp config section, and
 * right-clicking a book removes that entry, saves and redraws the list.
 */
package blockparticle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class listener implements Listener {
	/**
	 * Source of the config data that getInventory reads and the list's delete click changes;
	 * saveData writes those changes out.
	 */
	static sm s = sm.getInstance();

	/**
	 * Static, so every instance shares it; handlers find it by equals on the event's inventory,
	 * since list carries the same title.
	 */
	public static Inventory menu = Bukkit.createInventory(null, 36, "§cBlockParticle");

	/**
	 * Built by getMenu; each field is reassigned every time the menu opens.
	 */
	public static ItemStack CLOUD;
	public static ItemStack COLOURED_DUST;
	public static ItemStack CRIT;
	public static ItemStack ENDER_SIGNAL;
	public static ItemStack EXPLOSION;
	public static ItemStack EXPLOSION_HUGE;
	public static ItemStack EXPLOSION_LARGE;
	public static ItemStack FIREWORKS_SPARK;
	public static ItemStack FLAME;
	public static ItemStack FLYING_GLYPH;
	public static ItemStack HAPPY_VILLAGER;
	public static ItemStack HEART;
	public static ItemStack INSTANT_SPELL;
	public static ItemStack ITEM_BREAK;
	public static ItemStack LARGE_SMOKE;
	public static ItemStack LAVA_POP;
	public static ItemStack LAVADRIP;
	public static ItemStack MAGIC_CRIT;
	public static ItemStack MOBSPAWNER_FLAMES;
	public static ItemStack NOTE;
	public static ItemStack PARTICLE_SMOKE;
	public static ItemStack PORTAL;
	public static ItemStack POTION_BREAK;
	public static ItemStack POTION_SWIRL;
	public static ItemStack POTION_SWIRL_TRANSPARENT;
	public static ItemStack SLIME;
	public static ItemStack SMALL_SMOKE;
	public static ItemStack SMOKE;
	public static ItemStack SNOW_SHOVEL;
	public static ItemStack SPELL;
	public static ItemStack SPLASH;
	public static ItemStack TILE_BREAK;
	public static ItemStack TILE_DUST;
	public static ItemStack VILLAGER_THUNDERCLOUD;
	public static ItemStack VOID_FOG;
	public static ItemStack WATERDRIP;
	public static ItemStack WITCH_MAGIC;

	/**
	 * Rebuilds the particle items and puts them in fixed slots; the display name given here is the
	 * text a click later records as the particle.
	 */
	public void getMenu(Player p) {
		CLOUD = createItem("CLOUD", p, Material.QUARTZ, "Some bubbles");
		COLOURED_DUST = createItem("COLOURED_DUST", p, Material.REDSTONE, "A little dust, that have some flavour.");
		CRIT = createItem("CRIT", p, Material.SULPHUR, "A little crit here and there");
		ENDER_SIGNAL = createItem("ENDER_SIGNAL", p, Material.ENDER_PEARL, "Ender explosion cool effect btw");
		EXPLOSION = createItem("EXPLOSION", p, Material.TNT, "A little explosion");
		EXPLOSION_HUGE = createItem("EXPLOSION_HUGE", p, Material.TNT, "A bigger explosion");
		EXPLOSION_LARGE = createItem("EXPLOSION_LARGE", p, Material.TNT, "The biggest of them all");
		FIREWORKS_SPARK = createItem("FIREWORKS_SPARK", p, Material.FIREWORK, "Firework after effects");
		FLAME = createItem("FLAME", p, Material.FIREBALL, "Flame!");
		FLYING_GLYPH = createItem("FLYING_GLYPH", p, Material.ARROW, "Some flying glyph here and there");
		HAPPY_VILLAGER = createItem("HAPPY_VILLAGER", p, Material.EMERALD, "A happy villager effect");
		HEART = createItem("HEART", p, Material.RED_ROSE, "I love you! <3");
		INSTANT_SPELL = createItem("INSTANT_SPELL", p, Material.BREWING_STAND_ITEM, "Splashity splash!");
		ITEM_BREAK = createItem("ITEM_BREAK", p, Material.BARRIER, "Some breaking here and there");
		LARGE_SMOKE = createItem("LARGE_SMOKE", p, Material.SULPHUR, "A large smoke! Dont be a nazi german!");
		LAVA_POP = createItem("LAVA_POP", p, Material.LAVA_BUCKET, "Lava! Use it as a vulcano");
		LAVADRIP = createItem("LAVADRIP", p, Material.LAVA_BUCKET, "Some dripping lava above you");
		MAGIC_CRIT = createItem("MAGIC_CRIT", p, Material.POTION, "Is magic real?!");
		MOBSPAWNER_FLAMES = createItem("MOBSPAWNER_FLAMES", p, Material.MOB_SPAWNER, "Did you get scared by some flames?");
		NOTE = createItem("NOTE", p, Material.NOTE_BLOCK, "Baby baby baby ooooo - Justin Biever");
		PARTICLE_SMOKE = createItem("PARTICLE_SMOKE", p, Material.SMOOTH_BRICK, "Some smoke.");
		PORTAL = createItem("PORTAL", p, Material.OBSIDIAN, "Portal effects thats flying to a center.");
		POTION_BREAK = createItem("POTION_BREAK", p, Material.POTION, "Potion that breaks!");
		POTION_SWIRL = createItem("POTION_SWIRL", p, Material.POTION, "Swirl swirl!");
		POTION_SWIRL_TRANSPARENT = createItem("POTION_SWIRL_TRANSPARENT", p, Material.POTION, "Swirl swirl 2");
		SLIME = createItem("SLIME", p, Material.SLIME_BALL, "Slime particles");
		SMALL_SMOKE = createItem("SMALL_SMOKE", p, Material.SULPHUR, "A little smoke");
		SMOKE = createItem("SMOKE", p, Material.SULPHUR, "A little smoke!");
		SNOW_SHOVEL = createItem("SNOW_SHOVEL", p, Material.SNOW, "Snow :o");
		SPELL = createItem("SPELL", p, Material.POTION, "Spell!");
		SPLASH = createItem("SPLASH", p, Material.WATER_BUCKET, "Splashity splash!");
		VILLAGER_THUNDERCLOUD = createItem("VILLAGER_THUNDERCLOUD", p, Material.ANVIL, "A cloud of thunder");
		VOID_FOG = createItem("VOID_FOG", p, Material.BEDROCK, "The fog of nothing! No matter");
		WATERDRIP = createItem("WATERDRIP", p, Material.WATER_BUCKET, "Dripping water");
		WITCH_MAGIC = createItem("WITCH_MAGIC", p, Material.POTION, "Be like harry potter");

		// A 36-slot inventory takes indices 0 to 35, so these 34 items leave slots 34 and 35
		// empty.
		menu.setItem(0, CLOUD);
		menu.setItem(1, COLOURED_DUST);
		menu.setItem(2, CRIT);
		menu.setItem(3, ENDER_SIGNAL);
		menu.setItem(4, EXPLOSION);
		menu.setItem(5, EXPLOSION_HUGE);
		menu.setItem(6, EXPLOSION_LARGE);
		menu.setItem(7, FIREWORKS_SPARK);
		menu.setItem(8, FLAME);
		menu.setItem(9, FLYING_GLYPH);
		menu.setItem(10, HAPPY_VILLAGER);
		menu.setItem(11, HEART);
		menu.setItem(12, INSTANT_SPELL);
		menu.setItem(13, LARGE_SMOKE);
		menu.setItem(14, LAVA_POP);
		menu.setItem(15, LAVADRIP);
		menu.setItem(16, MAGIC_CRIT);
		menu.setItem(17, MOBSPAWNER_FLAMES);
		menu.setItem(18, NOTE);
		menu.setItem(19, PARTICLE_SMOKE);
		menu.setItem(20, PORTAL);
		menu.setItem(21, POTION_BREAK);
		menu.setItem(22, POTION_SWIRL);
		menu.setItem(23, POTION_SWIRL_TRANSPARENT);
		menu.setItem(24, SLIME);
		menu.setItem(25, SMALL_SMOKE);
		menu.setItem(26, SMOKE);
		menu.setItem(27, SNOW_SHOVEL);
		menu.setItem(28, SPELL);
		menu.setItem(29, SPLASH);
		menu.setItem(30, VILLAGER_THUNDERCLOUD);
		menu.setItem(31, VOID_FOG);
		menu.setItem(32, WATERDRIP);
		menu.setItem(33, WITCH_MAGIC);

	}

	@EventHandler
	public void onInventoryOpen(InventoryOpenEvent e) {
		// getPlayer returns a HumanEntity; the cast relies on it being a Player.
		Player p = (Player) e.getPlayer();

		// At most one branch runs, so each inventory is refilled just as it opens; opening
		// strength or radius also overwrites the shared number fields.
		if (e.getInventory().equals(menu)) {
			getMenu(p);
		}else if (e.getInventory().equals(strength)) {
			getStrength(p);
		}else if (e.getInventory().equals(radius)){
			getRadius(p);
		}else if (e.getInventory().equals(list)){
			getInventory(p);
		}
	}
	/**
	 * Per-player choices keyed by player name; name and particle give the first two arguments of
	 * the blockp new command, streng and radi the last two.
	 */
	public static HashMap<String, String> name = new HashMap<>();
	public static HashMap<String, String> particle = new HashMap<>();
	public static HashMap<String, String> streng = new HashMap<>();
	public static HashMap<String, String> radi = new HashMap<>();

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		// -999 is the slot Bukkit reports for a click outside the window, where there is no item
		// to read.
		if (e.getSlot() != -999) {
			ItemStack item = e.getCurrentItem();
			// The display name is the value recorded, so an item without one has nothing to record
			// and is ignored.
			if (item != null && item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
				if (e.getInventory().equals(menu)) {
					// Cancelling keeps the player from taking the item out of the menu.
					e.setCancelled(true);
					try {
						// Example: clicking the FLAME item stores "FLAME" for this player;
						// uppercasing leaves these already uppercase names as they are.
						particle.put(p.getName(), item.getItemMeta().getDisplayName().toUpperCase());
						// Opening strength fires onInventoryOpen, which fills it through
						// getStrength before the player can click again.
						p.openInventory(strength);
					}catch (Exception ex) {
						// Something went wrong
					}
				}
			}
		}
	}
	/**
	 * Per instance, unlike menu; the click handlers open this instance's own strength and radius,
	 * so the open and click handlers compare against the same objects.
	 */
	public Inventory strength = Bukkit.createInventory(null, 36, "§cSet a strength");
	/**
	 * Shared by getStrength and getRadius; each call overwrites them with its own items, so they
	 * hold whichever inventory was filled last.
	 */
	public static ItemStack one;
	public static ItemStack two;
	public static ItemStack three;
	public static ItemStack four;
	public static ItemStack five;
	public static ItemStack six;
	public static ItemStack seven;
	public static ItemStack eigth;
	public static ItemStack nine;
	public static ItemStack ten;
	public static ItemStack twenty;
	public static ItemStack Fifthy;
	public static ItemStack hundred;
	public static ItemStack twohundred;


	/**
	 * Fills slots 0 to 13 with the values 1 to 10, then 20, 50, 100 and 200; the clicked item's
	 * display name is the number recorded as the strength.
	 */
	public void getStrength(Player p) {
		one = createItem("1", p, Material.DIRT, "A small and tiny effect");
		two = createItem("2", p, Material.GRAVEL, "Twice as strong");
		three = createItem("3", p, Material.SAND, "Did you know san is three on Chinese?");
		four = createItem("4", p, Material.GRASS, "Four times as strong.");
		five = createItem("5", p, Material.COBBLESTONE, "Recommended.");
		six = createItem("6", p, Material.STONE, "Looks good!");
		seven = createItem("7", p, Material.SMOOTH_BRICK, "Better than best");
		eigth = createItem("8", p, Material.COAL_ORE, "Eighty 8");
		nine = createItem("9", p, Material.IRON_ORE, "Harry potter.");
		ten = createItem("10", p, Material.GOLD_ORE, "Standard.");
		twenty = createItem("20", p, Material.DIAMOND_ORE, "Overpowered");
		Fifthy = createItem("50", p, Material.COAL_BLOCK, "Start to look good.");
		hundred = createItem("100", p, Material.GOLD_BLOCK, "Will drop some fps");
		twohundred = createItem("200", p, Material.DIAMOND_BLOCK, "Can cause lagg.");

		strength.setItem(0, one);
		strength.setItem(1, two);
		strength.setItem(2, three);
		strength.setItem(3, four);
		strength.setItem(4, five);
		strength.setItem(5, six);
		strength.setItem(6, seven);
		strength.setItem(7, eigth);
		strength.setItem(8, nine);
		strength.setItem(9, ten);
		strength.setItem(10, twenty);
		strength.setItem(11, Fifthy);
		strength.setItem(12, hundred);
		strength.setItem(13, twohundred);
	}

	@EventHandler
	public void onInventoryClickStrength(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if (e.getSlot() != -999) {
			ItemStack item = e.getCurrentItem();
			if (item != null && item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
				// Every click handler receives every click, so this check keeps this handler to
				// the strength inventory.
				if (e.getInventory().equals(strength)) {
					e.setCancelled(true);
					try {
						// Stored without uppercasing, e.g. "20"; for these digit names the result
						// is the same either way.
						streng.put(p.getName(), item.getItemMeta().getDisplayName());
						// Opening radius triggers getRadius through onInventoryOpen.
						p.openInventory(radius);
					}catch (Exception ex) {
						// Something went wrong
					}
				}
			}
		}
	}
	public Inventory radius = Bukkit.createInventory(null, 36, "§cSet a radius");

	/**
	 * Uses the same 14 values and slots as getStrength with different lore, and reassigns the
	 * shared number fields.
	 */
	public void getRadius(Player p) {
		one = createItem("1", p, Material.DIRT, "Player need to stand on the block?");
		two = createItem("2", p, Material.GRAVEL, "2 blocks radius");
		three = createItem("3", p, Material.SAND, "Did you know san is three on Chinese?");
		four = createItem("4", p, Material.GRASS, "Four times as strong.");
		five = createItem("5", p, Material.COBBLESTONE, "Recommended.");
		six = createItem("6", p, Material.STONE, "Looks good!");
		seven = createItem("7", p, Material.SMOOTH_BRICK, "Better than best");
		eigth = createItem("8", p, Material.COAL_ORE, "Eighty 8");
		nine = createItem("9", p, Material.IRON_ORE, "Harry potter.");
		ten = createItem("10", p, Material.GOLD_ORE, "Standard.");
		twenty = createItem("20", p, Material.DIAMOND_ORE, "A long distance :)");
		Fifthy = createItem("50", p, Material.COAL_BLOCK, "You may not see it.");
		hundred = createItem("100", p, Material.GOLD_BLOCK, "Is it necesarry?");
		twohundred = createItem("200", p, Material.DIAMOND_BLOCK, "Just.. WOW.");

		radius.setItem(0, one);
		radius.setItem(1, two);
		radius.setItem(2, three);
		radius.setItem(3, four);
		radius.setItem(4, five);
		radius.setItem(5, six);
		radius.setItem(6, seven);
		radius.setItem(7, eigth);
		radius.setItem(8, nine);
		radius.setItem(9, ten);
		radius.setItem(10, twenty);
		radius.setItem(11, Fifthy);
		radius.setItem(12, hundred);
		radius.setItem(13, twohundred);
	}

	@EventHandler
	public void onInventoryClickRadius(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if (e.getSlot() != -999) {
			ItemStack item = e.getCurrentItem();
			if (item != null && item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
				if (e.getInventory().equals(radius)) {
					e.setCancelled(true);
					try {
						radi.put(p.getName(), item.getItemMeta().getDisplayName().toUpperCase());
						// Example: with name "lamp", particle FLAME, strength 5 and radius 10
						// recorded, this runs "blockp new lamp FLAME 5 10" as the player; a key
						// with no entry concatenates as the text null.
						p.performCommand("blockp new " + name.get(p.getName()) + " " + particle.get(p.getName()) + " " + streng.get(p.getName()) + " " + radi.get(p.getName()));
						// Closing ends the three-step flow; the map entries stay until the next
						// pass overwrites them.
						p.closeInventory();
					}catch (Exception ex) {
						// Something went wrong
					}
				}
			}
		}
	}

	/**
	 * 45 slots, so at most 45 entries are shown at once.
	 */
	public static Inventory list = Bukkit.createInventory(null, 45, "§cBlockParticle");
	/**
	 * Slot cursor for getInventory; it is reset to 0 after each pass that finds the Blockp
	 * section.
	 */
	public int i;

	/**
	 * Copies the given stack with the ItemStack copy constructor, sets the name and lore on the
	 * copy, and places it in the slot, replacing whatever was there.
	 */
	public static void lagmeta(ItemStack material, Inventory inv, int slot, String name, List<String> lore) {
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(lore);
		item.setItemMeta(meta);
		inv.setItem(slot, item);
	}

	@EventHandler
	public void onInventoryClickList(InventoryClickEvent e) {
		// The inventory is checked first, so clicks in any other window pass through untouched.
		if (e.getInventory().equals(list)) {
			Player p = (Player) e.getWhoClicked();
			if (e.getSlot() != -999) {
				ItemStack item = e.getCurrentItem();
				if (item != null && item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
					e.setCancelled(true);
					if (e.getClick().isRightClick()) {

						// getInventory shows each key with a "§c" colour prefix; stripping it
						// recovers the config key, e.g. "§clamp" becomes "lamp".
						String ar = item.getItemMeta().getDisplayName().replace("§c", "");
						if (ar == null) {
							p.sendMessage("Something went wrong.");
							return;
						}
						// Deletes only when the key exists as a section under Blockp; otherwise
						// the player is told it does not exist.
						if (s.getData().getConfigurationSection("Blockp." + ar) != null) {
							s.getData().set("Blockp." + ar + ".x", null);
							s.getData().set("Blockp." + ar + ".y", null);
							s.getData().set("Blockp." + ar + ".z", null);
							s.getData().set("Blockp." + ar + ".world", null);
							s.getData().set("Blockp." + ar + ".effect", null);
							s.getData().set("Blockp." + ar + ".distance", null);
							s.getData().set("Blockp." + ar + ".strength", null);
							s.getData().set("Blockp" + ar, null);
							// Removing the Blockp.<key> section drops the entry from the keys that
							// getInventory lists.
							s.getData().set("Blockp." + ar, null);
							// Writes the removal out; getInventory then redraws from the changed
							// data, so the deleted book disappears.
							s.saveData();
							p.sendMessage("§7Successfully deleted §6" + ar);
							getInventory(p);
						}else {
							p.sendMessage("§7The blockparticle §c" + ar + " §7does not exist!\n§7Check §c/blockp list");
						}
					}else {
						if (e.getClick().isLeftClick()) {
						}
					}
				}
			}
		}
	}


	/**
	 * Rebuilds the list from scratch: clearing first removes books for deleted entries, then each
	 * key under Blockp becomes a book in the next slot, in the order getKeys returns them.
	 */
	public void getInventory(Player p) {
		list.clear();
		if (s.getData().getConfigurationSection("Blockp") != null) {
			for (String key : s.getData().getConfigurationSection("Blockp").getKeys(false)) {
				// Stops once every slot is used; with 50 entries only the first 45 appear.
				if (i >= list.getSize()) break;
				long x = s.getData().getLong("Blockp." + key + ".x");
				long y = s.getData().getLong("Blockp." + key + ".y");
				long z = s.getData().getLong("Blockp." + key + ".z");
				// If the world is not loaded, the lore falls back to the stored world name.
				World w = Bukkit.getWorld(s.getData().getString("Blockp." + key + ".world"));
				String effect = s.getData().getString("Blockp." + key + ".effect");

				// Lore holds position and world, distance, strength and effect, plus the delete
				// hint; getLong gives 0 for a missing number.
				listener.lagmeta(new ItemStack(Material.BOOK), listener.list, i, "§c" + key, Arrays.asList("§7Pos: §6x:" + x + " y:" + y + " z:" + z + " §7World: " + (w == null ? s.getData().getString("Blockp." + key + ".world") : w.getName()), "§7Distance: §6" + s.getData().getLong("Blockp." + key + ".distance") + " §7Strength: §6" + s.getData().getLong("Blockp." + key + ".strength") + "§7 Effect: §6"+ effect, "§cRight click to delete"));
				i++;
			}
			// Reset so the next pass starts at slot 0 again; this also runs after a break.
			i = 0;
		}else {
			// With no Blockp section there are no entries, so the list stays cleared and the
			// player is pointed to the create command instead.
			p.sendMessage("§cYou havent created any blockparticle.\n /blockp new <name> to get started.");
			return;
		}
	}    
	/**
	 * Builds a one-item stack with the given display name and a single lore line.
	 */
	public static ItemStack createItem(String name, Player p, Material material, String lore) {
		ItemStack i = new ItemStack(material, 1);
		ItemMeta im = i.getItemMeta();
		im.setDisplayName(name);
		im.setLore(Arrays.asList(lore));
		i.setItemMeta(im);
		return i;
	} 
}
