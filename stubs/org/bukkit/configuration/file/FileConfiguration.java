// Stand-in for the Bukkit API: YAML entries read and set by dotted paths.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FileConfiguration {
	public final Map<String, Object> root;

	public FileConfiguration(Map<String, Object> root) {
		this.root = root;
	}

	/** The section holding the path's last key, or null; with create, missing sections are made. */
	@SuppressWarnings("unchecked")
	private Map<String, Object> section(String path, boolean create) {
		Map<String, Object> map = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1 && map != null; i++) {
			if (create) {
				map.putIfAbsent(keys[i], new LinkedHashMap<String, Object>());
			}
			map = (Map<String, Object>) map.get(keys[i]);
		}
		return map;
	}

	private Object get(String path) {
		Map<String, Object> map = section(path, false);
		return map == null ? null : map.get(path.substring(path.lastIndexOf('.') + 1));
	}

	/** A null value removes the entry. */
	public void set(String path, Object value) {
		Map<String, Object> map = section(path, value != null);
		if (map != null) {
			map.compute(path.substring(path.lastIndexOf('.') + 1), (key, old) -> value);
		}
	}

	public String getString(String path) { return Objects.toString(get(path), null); }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public List<String> getStringList(String path) {
		return get(path) instanceof List<?> values ? values.stream().map(String::valueOf).toList() : List.of();
	}
}
