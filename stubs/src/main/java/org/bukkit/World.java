// Stand-in for the Spigot server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
	private final List<Entity> entities = new ArrayList<>();

	public Entity spawnEntity(Location location, EntityType type) {
		// Every type gives an armor stand here.
		Entity entity = new ArmorStand(location);
		entities.add(entity);
		return entity;
	}

	public List<Entity> getEntities() {
		return entities;
	}
}
