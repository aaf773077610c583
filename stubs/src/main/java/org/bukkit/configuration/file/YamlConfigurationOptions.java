// Stand-in for the Spigot server API.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
	private final YamlConfiguration config;

	YamlConfigurationOptions(YamlConfiguration config) {
		this.config = config;
	}

	public YamlConfigurationOptions header(String header) {
		config.header = header;
		return this;
	}

	public YamlConfigurationOptions copyDefaults(boolean value) {
		config.copyDefaults = value;
		return this;
	}
}
