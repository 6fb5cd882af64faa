// API stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Entity;

public class World {
	public List<Entity> entities = new ArrayList<>();

	/**
	 * Needs a public Location constructor, unlike Bukkit.
	 */
	public <T extends Entity> T spawn(Location location, Class<T> type) {
		try {
			T entity = type.getConstructor(Location.class).newInstance(location);
			entities.add(entity);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
