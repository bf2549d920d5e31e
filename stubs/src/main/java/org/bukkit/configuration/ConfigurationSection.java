// Stand-in for the Bukkit API: a section of a configuration, its values read and written by dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	/** Values by key; a nested section is a ConfigurationSection. */
	protected final Map<String, Object> map = new LinkedHashMap<>();
	/** Where reads fall back to when the path holds nothing. */
	protected ConfigurationSection defaults;

	public Object get(String path) {
		Object value = find(path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	protected Object find(String path) {
		String[] keys = path.split("\\.");
		ConfigurationSection section = parent(keys, false);
		return section == null ? null : section.map.get(keys[keys.length - 1]);
	}

	/** Makes the sections on the way; null removes the value. */
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		ConfigurationSection section = parent(keys, value != null);
		if (section == null) {
			return;
		} else if (value == null) {
			section.map.remove(keys[keys.length - 1]);
		} else {
			section.map.put(keys[keys.length - 1], value instanceof Map ? fromMap((Map<?, ?>) value) : value);
		}
	}

	/** The section that holds the last key: made on the way with create, else null where one is missing. */
	private ConfigurationSection parent(String[] keys, boolean create) {
		ConfigurationSection section = this;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = section.map.get(keys[i]);
			if (!(next instanceof ConfigurationSection)) {
				if (!create) {
					return null;
				}
				next = new ConfigurationSection();
				section.map.put(keys[i], next);
			}
			section = (ConfigurationSection) next;
		}
		return section;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	/** This section's own keys; the deep listing is not kept, as nothing asks for it. */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(map.keySet());
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public long getLong(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean && (Boolean) value;
	}

	protected static ConfigurationSection fromMap(Map<?, ?> values) {
		ConfigurationSection section = new ConfigurationSection();
		section.setAll(values);
		return section;
	}

	/** Sets each key of the map; nested maps become sections. */
	protected void setAll(Map<?, ?> values) {
		for (Map.Entry<?, ?> entry : values.entrySet()) {
			set(String.valueOf(entry.getKey()), entry.getValue());
		}
	}

	protected Map<String, Object> toMap() {
		Map<String, Object> values = new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			Object value = entry.getValue();
			values.put(entry.getKey(), value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value);
		}
		return values;
	}
}
