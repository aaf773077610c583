/*
 * Serves the plugin's configured texts, fills numbered {i} placeholders from arguments and rereads
 * config.yml on demand.
 */
package space.sea214.studyroom;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class ConfigHandler {
	private final JavaPlugin plugin;
	private final Logger logger;

	public ConfigHandler(JavaPlugin plugin, Logger logger) {
		this.plugin = plugin;
		this.logger = logger;
	}

	// 配置中缺少该键时使用默认文本
	public String getString(String path, String def) {
		return plugin.getConfig().getString(path, def);
	}

	// {0}, {1}... 依次替换为参数
	public String getFormattedString(String path, String def, Object... args) {
		String text = getString(path, def);
		// Placeholders are replaced in argument order, so with args (2, 5) "Start {0} of {1}"
		// gives "Start 2 of 5"; a placeholder with no argument stays as written.
		for (int i = 0; i < args.length; i++) {
			text = text.replace("{" + i + "}", String.valueOf(args[i]));
		}
		return text;
	}

	public List<String> getStringList(String path) {
		return plugin.getConfig().getStringList(path);
	}

	public void reloadConfig() {
		plugin.reloadConfig();
		logger.info("config.yml reloaded");
	}
}
