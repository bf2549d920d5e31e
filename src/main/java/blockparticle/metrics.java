/*
 * Sends a usage report for the plugin every fifteen minutes. The constructor loads or creates
 * PluginMetrics/config.yml in the folder above the plugin's data folder, fills in opt-out, a
 * random guid and the report URL, and saves the file. start then schedules a repeating task off
 * the main thread, unless opt-out is true. The task POSTs the guid and the online player count to
 * that URL.
 */
package blockparticle;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.scheduler.BukkitRunnable;

public class metrics {

	main pl;
	File file;
	YamlConfiguration config;

	public metrics(main plugin) throws IOException {
		pl = plugin;
		file = new File(new File(plugin.getDataFolder().getParentFile(), "PluginMetrics"), "config.yml");
		config = YamlConfiguration.loadConfiguration(file);
		config.addDefault("opt-out", false);
		config.addDefault("guid", UUID.randomUUID().toString());
		config.addDefault("url", "http://report.mcstats.org/plugin/" + plugin.getName());
		// Copying the defaults into the file keeps the first random guid. On later loads the saved
		// guid overrides the freshly generated default.
		config.options().copyDefaults(true);
		config.save(file);
	}

	public void start() {
		if (config.getBoolean("opt-out")) {
			return;
		}
		// Every 15 minutes, the first after 15 minutes.
		new BukkitRunnable() {
			public void run() {
				try {
					String body = "guid=" + URLEncoder.encode(config.getString("guid"), "UTF-8") + "&players=" + Bukkit.getOnlinePlayers().size();
					HttpURLConnection con = (HttpURLConnection) new URL(config.getString("url")).openConnection();
					con.setRequestMethod("POST");
					con.setDoOutput(true);
					con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					try (OutputStream out = con.getOutputStream()) {
						out.write(body.getBytes("UTF-8"));
					}
					// The request is only completed once the response is read. The code itself is
					// ignored.
					con.getResponseCode();
					con.disconnect();
				} catch (IOException e) {
					// Dropped; the next report tries again.
				}
			}
		}.runTaskTimerAsynchronously(pl, 18000, 18000);
	}
}
