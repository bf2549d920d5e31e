/*
 * Plugin entry point that writes default Delay, MaxStrength and MaxDistance settings, starts a
 * repeating particle task, registers a listener and binds three command names. The task first runs
 * after 20 ticks and then every Delay ticks. Each run checks every online player against every
 * entry under Blockp in the data store. When the player is in the entry's world and closer than
 * its distance, the entry's effect plays at its location, strength times.
 */
package blockparticle;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class main extends JavaPlugin {

	sm s = sm.getInstance();
	@Override
	public void onEnable() {

		s.setup(this);
		s.getConfig().options().copyDefaults(true);

		s.getConfig().addDefault("Delay", 60);
		s.getConfig().addDefault("MaxStrength", 100);
		s.getConfig().addDefault("MaxDistance", 1000);
		s.getConfig().options().copyDefaults(true);
		s.saveConfig();
		System.out.println("--------------------------------");
		System.out.println("Thanks for downloading BlockParticle!");
		System.out.println("--------------------------------");
		System.out.println("Starting scheduler... [1/4]");
		// Delay is read only here, when the task is scheduled, so a later change to it does not
		// alter the running task's period.
		startscheduler();
		System.out.println("Loading listeners... [2/4]");
		listeners();
		System.out.println("Loading commands... [3/4]");
		commands();
		System.out.println("BlockParticle loaded successfully. [4/4]");
		System.out.println("-----------------------------------------");
		try {
		    metrics metrics = new metrics(this);
		    metrics.start();
		} catch (IOException e) {
		}
	}

	public void listeners() {
		getServer().getPluginManager().registerEvents(new listener(), this);
	}

	public void commands() {
		// Each command name gets its own commands instance.
		getCommand("blockparticle").setExecutor(new commands(this));
		getCommand("blockp").setExecutor(new commands(this));
		getCommand("pblock").setExecutor(new commands(this));
	}

	public void startscheduler() {

		new BukkitRunnable() {
			public void run() {
				for (Player p : Bukkit.getOnlinePlayers()) {
					// Without a Blockp section there are no entries, so nothing plays for this
					// player.
					if (s.getData().getConfigurationSection("Blockp") != null) {
						for (String key : s.getData().getConfigurationSection("Blockp").getKeys(false)) {
							try {
								double x = s.getData().getDouble("Blockp." + key + ".x");
								double y = s.getData().getDouble("Blockp." + key + ".y");
								double z = s.getData().getDouble("Blockp." + key + ".z");
								World w = Bukkit.getWorld(s.getData().getString("Blockp." + key + ".world"));
								String effect = s.getData().getString("Blockp." + key + ".effect");

								Location loc = new Location(w, x, y, z);
								loc.add(0, 0, 0);

								// Location.distance throws when the worlds differ, so the world
								// check has to come first.
								if (loc.getWorld() == p.getWorld()) {
									// Strict comparison: with distance 16, a player 15.9 blocks
									// away sees the effect and one exactly 16 away does not.
									if (loc.distance(p.getLocation())  < s.getData().getInt("Blockp." + key + ".distance")) {
										for (int x1 = 0; x1 < s.getData().getLong("Blockp." + key + ".strength"); x1++) {
											// Effect.valueOf throws for an unknown name, which
											// lands in the catch below.
											p.playEffect(loc, Effect.valueOf(effect), null);
										}
									}
								}
							}catch (Exception e) {
								// Because the catch sits inside the key loop, one bad entry is
								// skipped and later entries and players still run.
								System.out.println("REPORT THIS TO EXAMPLEDEV AT BLOCKPARTICLE. SO HE CAN HELP OR FIX BUG");
								System.out.println("------------------------ ERROR HERE ------------------------------------");
								e.printStackTrace();
								System.out.println("------------------------ ERROR HERE ------------------------------------");
								System.out.println("REPORT THIS TO EXAMPLEDEV AT BLOCKPARTICLE. SO HE CAN HELP OR FIX BUG");
							}
						}

					}
				}
			}			
		}.runTaskTimer(this, 20, s.getConfig().getLong("Delay"));
	}
}
