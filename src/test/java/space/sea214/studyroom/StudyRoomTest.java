/*
 * Runs the built plugin end to end. Before each test a fresh server in a temporary folder loads
 * and enables the plugin from target/classes and joins the non-op player Alice, whom start, menu
 * and stands use. Tests advance time only by running ticks. They check the lines each sender
 * received, the action bar, the menu and the armor stands.
 */
package space.sea214.studyroom;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The plugin is loaded from plugin.yml and driven as the stand-in server joins it.
class StudyRoomTest {
	/**
	 * STUDY is 30000 ticks, which is 25:00 at 20 ticks a second; REST is 6000 ticks, which is
	 * 05:00.
	 */
	static final int STUDY = 20 * 1500, REST = 20 * 300;
	/**
	 * The title and subtitle, in the form Player.sendTitle records them, that a player gets when a
	 * running session is ended early.
	 */
	static final String BREAK = "title: §c你移动了! / §a甜菜根专注已结束";

	/**
	 * JUnit gives each test a new empty folder.
	 */
	@TempDir
	Path dir;
	Server server;
	Player player;

	@BeforeEach
	void enable() throws Exception {
		// The constructor also sets the static Bukkit.server, so the plugin's static Bukkit calls
		// reach this server.
		server = new Server(dir.resolve("plugins").toFile());
		PluginManager plugins = server.getPluginManager();
		plugins.enablePlugin(plugins.loadPlugin(new File("target/classes")));
		player = server.join("Alice", false);
	}

	void cmd(CommandSender sender, String line) {
		server.dispatchCommand(sender, line);
	}

	void ticks(int ticks) {
		server.getScheduler().runTicks(ticks);
	}

	String last(CommandSender sender) {
		return sender.getReceived().get(sender.getReceived().size() - 1);
	}

	List<Entity> stands() {
		return player.getWorld().getEntities();
	}

	Inventory menu() {
		return player.getOpenInventory().getTopInventory();
	}

	/**
	 * The menu starts at one cycle, so slot 6 is pressed cycles - 1 times before slot 5 starts the
	 * session; start(3) presses slot 6 twice.
	 */
	void start(int cycles) {
		cmd(player, "selfstudy");
		for (int i = 1; i < cycles; i++) {
			server.click(player, 6);
		}
		server.click(player, 5);
		// Time only moves on runTicks, so one tick lets scheduled work run before anything is
		// checked.
		ticks(1);
	}

	@Test
	void enableSavesConfigStartsMetricsAndDisableEndsSessions() throws Exception {
		assertTrue(Files.exists(dir.resolve("plugins/StudyRoom/config.yml")));
		assertTrue(Files.readString(dir.resolve("plugins/bStats/config.yml")).contains("serverUuid:"));
		start(1);
		server.getPluginManager().disablePlugins();
		assertEquals(BREAK, last(player));
		assertTrue(stands().isEmpty());
	}

	@Test
	void selfstudyOpensTheMenuForPlayersOnly() {
		cmd(server.getConsoleSender(), "selfstudy");
		assertEquals("这个指令只能由玩家执行。", last(server.getConsoleSender()));
		cmd(player, "selfstudy");
		assertEquals("甜菜根[番茄]次数设置", player.getOpenInventory().getTitle());
		assertFalse(menu().getItem(2).getItemMeta().getLore().isEmpty());
		assertEquals(List.of(Material.BOOK, Material.RED_TERRACOTTA, Material.BEETROOT, Material.GREEN_TERRACOTTA),
				List.of(menu().getItem(2).getType(), menu().getItem(4).getType(), menu().getItem(5).getType(), menu().getItem(6).getType()));
		assertEquals("§a开始§61§a个甜菜根专注!", menu().getItem(5).getItemMeta().getDisplayName());
	}

	@Test
	void menuButtonsKeepTheCountWithinOneToTen() {
		cmd(player, "selfstudy");
		// From 1, lowering stays at the minimum of 1, and the click is cancelled.
		assertTrue(server.click(player, 4).isCancelled());
		assertEquals("自习甜菜根减少: 1", last(player));
		// Ten raises from 1 would reach 11, but the count stops at 10.
		for (int i = 0; i < 10; i++) {
			server.click(player, 6);
		}
		assertEquals("自习甜菜根增加: 10", last(player));
		assertEquals("§a开始§610§a个甜菜根专注!", menu().getItem(5).getItemMeta().getDisplayName());
		server.click(player, 0);
		assertEquals("自习甜菜根增加: 10", last(player));
		player.openInventory(Bukkit.createInventory(null, 9, "箱子"));
		assertFalse(server.click(player, 0).isCancelled());
	}

	@Test
	void cyclesRunStudyThenRestUntilDone() {
		start(2);
		assertEquals("§e剩余时间: 25:00", player.getActionBar());
		assertEquals("§e学习中: 25:00", stands().get(0).getCustomName());
		ticks(STUDY + 1);
		assertTrue(player.getReceived().contains("title: §a学习结束 / §e休息5分钟"));
		assertEquals("§a休息时间: 05:00", player.getActionBar());
		assertEquals("§b休息中: 05:00", stands().get(0).getCustomName());
		ticks(REST + 1);
		assertEquals("§e剩余时间: 25:00", player.getActionBar());
		// The second study and rest, 36000 ticks in all, finish the session and remove the stand.
		ticks(STUDY + REST + 1);
		assertEquals("所有甜菜根学习周期已完成!", last(player));
		assertTrue(stands().isEmpty());
	}

	@Test
	void movingEndsOnlyAStudyPhase() {
		start(1);
		// A 0.05 sideways step keeps the session; a 0.2 step up ends it.
		server.move(player, 0.05, 0, 0);
		assertEquals(1, stands().size());
		server.move(player, 0, 0.2, 0);
		assertEquals(BREAK, last(player));
		assertTrue(stands().isEmpty());
		start(1);
		ticks(STUDY + 1);
		// During rest even a five-block move keeps the session and its stand.
		server.move(player, 5, 0, 0);
		assertEquals(1, stands().size());
	}

	@Test
	void selfstudyOrQuittingEndsTheSession() {
		start(1);
		cmd(player, "selfstudy");
		assertTrue(stands().isEmpty());
		start(1);
		ticks(STUDY + 1);
		cmd(player, "selfstudy");
		assertEquals(BREAK, last(player));
		// Once the session has ended, two rests' worth of ticks change nothing the player sees.
		List<String> received = new ArrayList<>(player.getReceived());
		String actionBar = player.getActionBar();
		ticks(2 * REST);
		assertEquals(received, player.getReceived());
		assertEquals(actionBar, player.getActionBar());
		start(1);
		ticks(STUDY + REST + 1);
		cmd(player, "selfstudy");
		assertEquals("open: 甜菜根[番茄]次数设置", last(player));
		start(1);
		server.quit(player);
		assertTrue(stands().isEmpty());
	}

	@Test
	void reloadNeedsThePermissionAndMissingKeysFallBackToTheBuiltInTexts() throws Exception {
		// Alice is not op, and senders hold permissions only when op.
		cmd(player, "studyRoom reload");
		assertEquals("§c你没有权限执行此命令.", last(player));
		cmd(player, "studyRoom");
		assertEquals("/studyRoom reload", last(player));
		// Only two keys are set, so the other texts fall back to built-in ones.
		Files.writeString(dir.resolve("plugins/StudyRoom/config.yml"), "Menu:\n  menu-title: 自习设置\n  menu-confirm: '开始{0}轮'\n");
		player = server.join("Op", true);
		cmd(player, "studyRoom reload");
		assertEquals("§a配置文件已重新加载!", last(player));
		cmd(player, "selfstudy");
		server.click(player, 6);
		assertEquals("自习设置", player.getOpenInventory().getTitle());
		assertEquals("自习甜菜根增加: 2", last(player));
		assertEquals("开始2轮", menu().getItem(5).getItemMeta().getDisplayName());
	}
}
