// Stand-in for the Bukkit API: a configuration kept in a file, with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		if (defaults == null) {
			defaults = new ConfigurationSection();
		}
		defaults.set(path, value);
	}

	public abstract String saveToString();

	/** Writes the values, and with copyDefaults the defaults not set, into the file. */
	public void save(File file) throws IOException {
		if (options.copyDefaults() && defaults != null) {
			copy(defaults, "");
		}
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	private void copy(ConfigurationSection from, String prefix) {
		for (String key : from.getKeys(false)) {
			Object value = from.get(key);
			if (value instanceof ConfigurationSection) {
				copy((ConfigurationSection) value, prefix + key + ".");
			} else if (find(prefix + key) == null) {
				set(prefix + key, value);
			}
		}
	}
}
