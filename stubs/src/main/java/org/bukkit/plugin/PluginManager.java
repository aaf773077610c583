// Stand-in for the Spigot server API.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

// Loads a plugin as a server does: plugin.yml from its jar or class folder names the main class.
public class PluginManager {
	private final File pluginsFolder;
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final List<Consumer<Event>> handlers = new ArrayList<>();

	public PluginManager(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
	}

	public Plugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(pluginsFolder, description.getName()));
		plugins.put(description.getName(), plugin);
		return plugin;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public Plugin[] getPlugins() {
		return plugins.values().toArray(new Plugin[0]);
	}

	public void enablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(true);
	}

	public void disablePlugins() {
		// Only onDisable runs; Bukkit also cancels a disabled plugin's tasks and unregisters its
		// listeners.
		plugins.values().forEach(plugin -> plugin.setEnabled(false));
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Non-public handler methods are skipped; Bukkit finds them too.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				Class<?> type = method.getParameterTypes()[0];
				handlers.add(event -> {
					if (type.isInstance(event)) {
						try {
							method.invoke(listener, event);
						} catch (ReflectiveOperationException e) {
							// A throwing handler's exception reaches callEvent's caller; Bukkit
							// logs it and runs the rest.
							throw new IllegalStateException(e.getCause());
						}
					}
				});
			}
		}
	}

	public void callEvent(Event event) {
		handlers.forEach(handler -> handler.accept(event));
	}
}
