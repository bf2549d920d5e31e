/*
 * Handles the plugin's /blockp command for players with the blockparticle.admin permission: it
 * prints a help menu, lists usable effect names, opens inventories from listener, creates or
 * deletes named entries under the "Blockp.<name>" path of storage's data, and plays a test ring of
 * particles. Console senders get a refusal. Players without the permission, and unknown
 * subcommands, get no reply. Every branch returns true, so Bukkit never prints the command's usage
 * line.
 */
package blockparticle;

import java.util.ArrayList;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class commands implements CommandExecutor {
	
	/**
	 * Fetched once per command executor from sm.getInstance(), and used for both the data section
	 * (entries) and the config section (limits).
	 */
	sm storage = sm.getInstance();
	
	/**
	 * Keeps the plugin reference in pl. Nothing in onCommand reads it.
	 */
	public commands(main plugin){
		this.pl = plugin;
	}
	
	public main pl;
	ArrayList<String> list = new ArrayList<String>();
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		//Check if it's a player trying to execute this
		if(sender instanceof ConsoleCommandSender && args.length >= 0) {
			sender.sendMessage("This command can only be ran by a player.");
			return true;
		}
		if(sender instanceof Player) {
			// Each branch below ends with return true. A matched subcommand does not fall into the
			// next check, except the delete branch after a caught exception.
			Player player = (Player) sender;
			if(player.hasPermission("blockparticle.admin")) {
				// No commands aka menu
				if(args.length == 0) {
					player.sendMessage("§7§m----------------------");
					player.sendMessage("§c§lBlockParticle Menu");
					player.sendMessage("§7§m----------------------");
					player.sendMessage("§c/blockp §7| Main menu");
					player.sendMessage("§c/blockp new <name> <effect> <strength> <distance>");
					player.sendMessage("§c/blockp del <name> §7| Delete a blockparticle.");
					player.sendMessage("§c/blockp list §7| Get a list of all the blockparticles and values.");
					player.sendMessage("§c/blockp effects §7| Get a list of effects you can use.");
					player.sendMessage("§7§m----------------------");
				}
				// A subcommand that matches none of the checks below falls through to the final
				// return true with no message.
				if(args.length >= 1) {
					
					//Effect list.
					if(args[0].equalsIgnoreCase("effects")) {
						player.sendMessage("§6§lEffect List");
						player.sendMessage("§7§m----------------------");
						player.sendMessage("WITCH_MAGIC, WATERDRIP, VOID_FOG, WATERDRIP, VILLAGER_THUNDERCLOUD, SPLASH, SPELL, SNOW_SHOVEL, SMOKE, SMALL_SMOKE, SLIME, POTION_SWIRL_TRANSPARENT, POTION_SWIRL, POTION_BREAK, PORTAL, PARTICLE_SMOKE, NOTE, MOBSPAWNER_FLAMES, MAGIC_CRIT, LAVADRIP, LAVA_POP, LARGE_SMOKE, INSTANT_SPELL, HEART, HAPPY_VILLAGER,FLYING_GLYPH, FLAME, FIREWORKS_SPARK,EXPLOSION_LARGE, EXPLOSION, ENDER_SIGNAL, CRIT,COLOURED_DUST, CLOUD");
						player.sendMessage("§7§m----------------------");
						return true;
					}
					
					//List all the blockparticles in inventory.
					if(args[0].equalsIgnoreCase("list")) {
						player.openInventory(listener.list);
						return true;
					}
					
					// Create a blockparticle, will redirect you to inventory.
					if(args[0].equalsIgnoreCase("new") || args[0].equalsIgnoreCase("create") || args[0].equalsIgnoreCase("add")) {
						try {
							// With only a name given, the full argument form is skipped. The
							// player is sent to listener.menu, and the requested name is stored in
							// listener.name under the player's name, but only if no entry with
							// that name exists yet.
							if(args.length == 2) {
								//Open the menu.
								if(storage.getData().getConfigurationSection("Blockp." + args[1]) == null){
									player.openInventory(listener.menu);
									listener.name.put(player.getName(), args[1]);
									return true;
								}
									player.sendMessage("§cThis blockparticle already exist!§7 "+args[1]);
									return true;
								
							}
							// The entry is stored at the player's current position, so the
							// particle spot is where the command is typed.
							Location loc = player.getLocation();
							if(args.length < 2){
								player.sendMessage("§cYou forgot name.");
								return true;
							}
							if(args.length < 3){
								player.sendMessage("cYou forgot the effect name.");
								return true;
							}
							if(args.length < 4){
								player.sendMessage("§cYou forgot the strength!");
								return true;
							}
							if(args.length < 5){
								player.sendMessage("§cYou forgot the distance.");
								return true;
							}
							// Strength and distance are parsed before any other check on them. A
							// non-number such as "abc" throws NumberFormatException, which the
							// catch below turns into the generic error. Example: with MaxStrength
							// 10, "/blockp new torch FLAME 5 8" passes this check because 5 is not
							// above 10.
							if(Integer.parseInt(args[3]) > storage.getConfig().getInt("MaxStrength")){
								player.sendMessage("§cYou reached the limit of strength.\n§7The limit is set to §6"+storage.getConfig().getInt("MaxStrength")+"\n§6TIP: Change value in config.");
								return true;
							}
							if(Integer.parseInt(args[4]) > storage.getConfig().getInt("MaxDistance")){
								player.sendMessage("§cYou reached the limit of Distance.\n§7The limit is set to §6"+storage.getConfig().getInt("MaxDistance")+"\n§6TIP: Change value in config.");
								return true;
							}
							// The name is checked again here because the two-argument path above
							// returned early and never reached this point.
							if(storage.getData().getConfigurationSection("Blockp." + args[1]) == null){
								//If for effect list.
								if(args[2].equalsIgnoreCase("WITCH_MAGIC") || args[2].equalsIgnoreCase("WATERDRIP") || args[2].equalsIgnoreCase("VOID_FOG") || args[2].equalsIgnoreCase("WATERDRIP")
										|| args[2].equalsIgnoreCase("VILLAGER_THUNDERCLOUD") || args[2].equalsIgnoreCase("SPLASH") || args[2].equalsIgnoreCase("SPELL")
										|| args[2].equalsIgnoreCase("SNOW_SHOVEL") || args[2].equalsIgnoreCase("SMOKE") || args[2].equalsIgnoreCase("SMALL_SMOKE")
										|| args[2].equalsIgnoreCase("SLIME") || args[2].equalsIgnoreCase("POTION_SWIRL_TRANSPARENT") || args[2].equalsIgnoreCase("POTION_SWIRL")
										|| args[2].equalsIgnoreCase("POTION_BREAK") || args[2].equalsIgnoreCase("PORTAL") || args[2].equalsIgnoreCase("PARTICLE_SMOKE")
										|| args[2].equalsIgnoreCase("NOTE") || args[2].equalsIgnoreCase("MOBSPAWNER_FLAMES") || args[2].equalsIgnoreCase("MAGIC_CRIT")
										|| args[2].equalsIgnoreCase("LAVADRIP") || args[2].equalsIgnoreCase("LAVA_POP") || args[2].equalsIgnoreCase("LARGE_SMOKE") 
										|| args[2].equalsIgnoreCase("INSTANT_SPELL") || args[2].equalsIgnoreCase("HEART") || args[2].equalsIgnoreCase("HAPPY_VILLAGER")
										|| args[2].equalsIgnoreCase("FLYING_GLYPH") || args[2].equalsIgnoreCase("FLAME") || args[2].equalsIgnoreCase("FIREWORKS_SPARK")
										|| args[2].equalsIgnoreCase("EXPLOSION_LARGE") || args[2].equalsIgnoreCase("EXPLOSION") || args[2].equalsIgnoreCase("ENDER_SIGNAL")
										|| args[2].equalsIgnoreCase("CRIT") || args[2].equalsIgnoreCase("COLOURED_DUST") || args[2].equalsIgnoreCase("CLOUD")
										|| args[2].equalsIgnoreCase("EXPLOSION_HUGE")){
							
										//Set some values in config.
										storage.getData().set("Blockp."+args[1]+".x", loc.getX());
										storage.getData().set("Blockp."+args[1]+".y", loc.getY());
										storage.getData().set("Blockp."+args[1]+".z", loc.getZ());
										storage.getData().set("Blockp."+args[1]+".world", loc.getWorld().getName());
										storage.getData().set("Blockp."+args[1]+".effect", args[2].toUpperCase());
										storage.getData().set("Blockp."+args[1]+".distance", Integer.parseInt(args[4]));
										storage.getData().set("Blockp."+args[1]+".strength", Integer.parseInt(args[3]));
										// Saving after the set calls writes the new entry to
										// storage. The set calls alone only change the in-memory
										// data.
										storage.saveData();
										player.sendMessage("§aYou successfully created a new BlockParticle!");
										player.sendMessage("§7Name: §6"+args[1]+"§7 Effect:§6 "+args[2]+"§7 Strength: §6"+args[3]+"§7 Distance: §6"+args[4]);
								}else{
									player.sendMessage("§7Wrong effect name. Type /blockp effects");
								}
							}else{
								player.sendMessage("§cThis blockparticle already exist!§7 "+args[1]);
							}
							
						}catch(Exception e){
							player.sendMessage("§cSomething went terrible wrong, try again.");
						}
						return true;
					}
					
					//Delete blockparticle
					if(args[0].equalsIgnoreCase("del") || args[0].equalsIgnoreCase("delete") || args[0].equalsIgnoreCase("remove")){
						try{
							// With only "del" typed, reading args[1] throws
							// ArrayIndexOutOfBoundsException rather than returning null. The catch
							// below handles that case by asking for a name.
							if(args[1] == null){
								player.sendMessage("Something went wrong.");
								return true;
							}
							if(storage.getData().getConfigurationSection("Blockp." + args[1]) == null){
								player.sendMessage("§7The blockparticle §c"+args[1]+" §7does not exist!\n§7Check §c/blockp list");
								return true;
							}
							storage.getData().set("Blockp."+args[1]+".x", null);
							storage.getData().set("Blockp."+args[1]+".y", null);
							storage.getData().set("Blockp."+args[1]+".z", null);
							storage.getData().set("Blockp."+args[1]+".world", null);
							storage.getData().set("Blockp."+args[1]+".effect", null);
							storage.getData().set("Blockp."+args[1]+".distance", null);
							storage.getData().set("Blockp."+args[1]+".strength", null);
							storage.getData().set("Blockp"+args[1], null);
							// Setting the section path itself to null removes the "Blockp.<name>"
							// node. getConfigurationSection then returns null for that name, so it
							// can be created again.
							storage.getData().set("Blockp."+args[1], null);
							storage.saveData();
							
							player.sendMessage("§7Successfully deleted §6"+args[1]);
							return true;
						}catch(Exception e){
							player.sendMessage("§cPlease enter the blockparticle you want to remove.\n§7/blockp del <name>");
						}
					}
					
					//Test: play an effect circle around the player
					if(args[0].equalsIgnoreCase("test")){
						Location loc = player.getLocation();
						// Steps through 360 whole degrees, converting each to radians for cos and
						// sin, to trace a circle of radius 2 blocks, 2 blocks above the player.
						for(double i = 0; i < 360;i++){
							double angle = i * Math.PI / 180;
							// The cast truncates toward zero, so many angles land on the same
							// block coordinate. Example: with loc.getX() = 10.5 at angle 0, 10.5 +
							// 2 gives 12.5, which becomes 12. As a result, several effects play at
							// each of only a few distinct points.
							int x = (int)( loc.getX() + 2 * Math.cos(angle));
							int z = (int)( loc.getZ() + 2 * Math.sin(angle));
							Location loc1 = new Location(player.getWorld(), x, loc.getY() + 2, z);
							player.getWorld().playEffect(loc1, Effect.WITCH_MAGIC, 1);
						}
						return true;
					}
				}
			}
		}
		return true;
	}
	
}
