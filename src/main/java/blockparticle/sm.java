/*
 * Holds one shared pair of configurations, config.yml and data.yml. setup must run before the
 * getters: it creates the data folder and an empty data.yml if missing, then loads both. The save
 * methods write the in-memory copies back and print a message instead of throwing on failure.
 */
package blockparticle;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class sm {

	static sm instance = new sm();

	public static sm getInstance() {
		return instance;
	}

	FileConfiguration config;
	File cfile;
	FileConfiguration data;
	File dfile;

	public void setup(main p) {
		if (!p.getDataFolder().exists()) {
			p.getDataFolder().mkdirs();
		}
		cfile = new File(p.getDataFolder(), "config.yml");
		// A missing config.yml is not created here. It loads as empty and appears on disk only
		// after saveConfig.
		config = YamlConfiguration.loadConfiguration(cfile);
		dfile = new File(p.getDataFolder(), "data.yml");
		if (!dfile.exists()) {
			try {
				dfile.createNewFile();
			} catch (IOException e) {
				System.out.println("Could not create data.yml!");
			}
		}
		data = YamlConfiguration.loadConfiguration(dfile);
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		try {
			config.save(cfile);
		} catch (IOException e) {
			System.out.println("Could not save config.yml!");
		}
	}

	public FileConfiguration getData() {
		return data;
	}

	public void saveData() {
		try {
			data.save(dfile);
		} catch (IOException e) {
			System.out.println("Could not save data.yml!");
		}
	}
}
