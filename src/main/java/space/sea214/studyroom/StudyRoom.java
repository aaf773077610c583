/*
 * Plugin entry point: on enable it loads the configuration, creates the shared timer map and menu
 * manager, and registers the two listeners that use them. /selfstudy toggles: a player with a
 * running timer has it stopped and removed, otherwise the focus-count menu opens. /studyRoom
 * reload re-reads the configuration for senders who hold the permission. On disable every running
 * timer is stopped, which cancels its task and removes its armor stand.
 */
package space.sea214.studyroom;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import org.bstats.bukkit.Metrics;
import space.sea214.studyroom.menu.TomatoFocusListener;
import space.sea214.studyroom.menu.TomatoFocusMenuManager;

public final class StudyRoom extends JavaPlugin {
	
	private TomatoFocusMenuManager menuManager;
	/**
	 * One timer per player. The menu listener adds an entry on confirm; the movement listener,
	 * /selfstudy, or a timer finishing its last cycle removes it.
	 */
	private Map<Player, PomodoroTimer> playerTimers;
	public ConfigHandler configHandler;
	
	
	@Override
	public void onEnable() {
		// 保存默认的配置文件
		saveDefaultConfig();
		
		// 初始化配置处理器
		configHandler = new ConfigHandler(this, this.getLogger());
		playerTimers = new HashMap<>();
		menuManager = new TomatoFocusMenuManager();
		
		// 注册事件监听器
		getServer().getPluginManager().registerEvents(new PlayerMovementListener(this), this);
		getServer().getPluginManager().registerEvents(new TomatoFocusListener(menuManager, this, configHandler), this);
		
		// Project id passed to bStats Metrics for usage statistics.
		int pluginId = 23433;
        new Metrics(this, pluginId);
		
	}

	@Override
	public void onDisable() {
		// 停止所有学习计时器
		for (PomodoroTimer timer : playerTimers.values()) {
            timer.stopLearning();
        }
	}
	
	@Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("selfstudy")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                if (playerTimers.containsKey(player)) {
                	playerTimers.get(player).stopLearning();
                	removePlayerTimer(player);
                } else {
                	menuManager.openMenu(configHandler, player);
                }
                return true;
            }
            sender.sendMessage("这个指令只能由玩家执行。");
            return true;
        }
        
        if (command.getName().equalsIgnoreCase("studyRoom")) {
            if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
                if (sender.hasPermission("studyroom.reload")) {
                    configHandler.reloadConfig();
                    sender.sendMessage(configHandler.getString("Command.reload-command", "§a配置文件已重新加载!"));
                } else {
                    sender.sendMessage("§c你没有权限执行此命令.");
                }
                return true;
            }
        }
        
        // Returning false makes Bukkit show the command's usage text; /studyRoom without the
        // reload argument also ends here.
        return false;
    }
	
	public PomodoroTimer getPlayerTimer(Player player) {
        return playerTimers.get(player);
    }

    public void createPlayerTimer(Player player, PomodoroTimer timer) {
        playerTimers.put(player, timer);
    }

    public void removePlayerTimer(Player player) {
        playerTimers.remove(player);
    }

}
