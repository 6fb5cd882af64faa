// API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	Map<String, Object> values = new LinkedHashMap<>(), defaults;
	File file;

	public FileConfiguration(File file, InputStream defaults) throws IOException {
		this.file = file;
		this.defaults = new Yaml().load(defaults);
		values.putAll(new Yaml().<Map<String, Object>>load(new String(Files.readAllBytes(file.toPath()))));
	}

	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean copy) { if (copy) defaults.forEach(values::putIfAbsent); }
	Object get(String key) { return values.getOrDefault(key, defaults.get(key)); }
	/**
	 * A key with neither a value nor a default gives the text "null", where Bukkit gives null.
	 */
	public String getString(String key) { return String.valueOf(get(key)); }
	public boolean getBoolean(String key) { return Boolean.TRUE.equals(get(key)); }
	public int getInt(String key) { return (int) getDouble(key); }
	public long getLong(String key) { return (long) getDouble(key); }
	/**
	 * Missing or non-number values throw here, where Bukkit gives 0.
	 */
	public double getDouble(String key) { return ((Number) get(key)).doubleValue(); }

	public void save() {
		try {
			Files.write(file.toPath(), new Yaml().dumpAsMap(values).getBytes());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
