/*
 * Runs a chain of study and rest countdowns for one player, shown on the action bar and on a
 * floating armor-stand label. startLearning spawns the stand and schedules the first study task.
 * Each study task that reaches zero schedules a rest task, and each rest task that ends decrements
 * tomatoCount and calls startNextTomato again, until the count reaches zero and the plugin's map
 * entry is removed. timerTask holds the most recently scheduled task, so stopLearning cancels
 * whichever phase is running. The movement listener reads isOnRest so that players may move during
 * breaks.
 */
package space.sea214.studyroom;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class PomodoroTimer {
    private final Player player;
    private BukkitTask timerTask;
    private boolean isLearning = false;
    /**
     * Study-plus-rest cycles left; it only drops when a rest countdown ends.
     */
    private int tomatoCount;
    private ArmorStand timerStand;
    /**
     * True from the end of a study countdown until the first tick of the next study task.
     */
    private boolean isOnRest = false;
    private ConfigHandler configHandler;

    public PomodoroTimer(Player player, int tomatoCount, ConfigHandler configHandler) {
        this.player = player;
        this.tomatoCount = tomatoCount;
        this.configHandler = configHandler;
    }

    public void startLearning() {
        // Keeps a second call from stacking another task and another armor stand.
        if (isLearning) {
            player.sendMessage(configHandler.getString("Message.already-studying", "你已经在学习中!"));
            return;
        }

        isLearning = true;
        startNextTomato();
        // With zero delay the task's first run still comes on a later server tick, after the stand
        // is spawned here.
        createArmorStand();
    }

    private void startNextTomato() {
        // Example: starting at 2 runs study, rest (count 1), study, rest (count 0), and then this
        // branch ends the session.
        if (tomatoCount <= 0) {
        	player.sendMessage(configHandler.getString("Message.finish-all-study", "所有甜菜根学习周期已完成!"));
            isLearning = false;
            removeArmorStand();
            ((StudyRoom) Bukkit.getPluginManager().getPlugin("StudyRoom")).removePlayerTimer(player);
            return;
        }

        timerTask = new BukkitRunnable() {
            // 1500 seconds is 25 minutes; a period of 20 ticks makes each run one second at the
            // normal tick rate.
            private int secondsRemaining = 1500;

            @Override
            public void run() {
            	isOnRest = false;

                // Once stopLearning has cleared isLearning, the task cancels itself on its next
                // tick.
                if (!isLearning) {
                    this.cancel();
                    return;
                }

                if (secondsRemaining > 0) {
                    updateArmorStand(secondsRemaining, true);
                    // Example: 75 seconds gives minutes 1 and seconds 15, formatted as 01:15.
                    int minutes = secondsRemaining / 60;
                    int seconds = secondsRemaining % 60;
                    String timeLeft = String.format(configHandler.getString("ActionBar.study-time-left", "§e剩余时间: {0}").replace("{0}", String.format("%02d:%02d", minutes, seconds)));
                    player.spigot().sendMessage(
                            ChatMessageType.ACTION_BAR,
                            new TextComponent(timeLeft)
                    );
                    player.spigot().sendMessage(
                            ChatMessageType.ACTION_BAR,
                            new TextComponent(timeLeft)
                    );
                    secondsRemaining--;
                } else {
                	player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1.0f, 1.0f);
                    player.sendTitle(configHandler.getString("Title.study-finish", "§a学习结束"), configHandler.getString("Title.study-finish-sub", "§e休息5分钟"), 10, 70, 20);
                    
                    isOnRest = true;
                    
                    // The rest task is kept in timerTask, so stopLearning cancels it too; 300 seconds
                    // is a 5-minute break.
                    timerTask = new BukkitRunnable() {
                        private int secondsRemaining = 300;

                        @Override
                        public void run() {
                            if (secondsRemaining > 0) {
                                updateArmorStand(secondsRemaining, false);
                                int minutes = secondsRemaining / 60;
                                int seconds = secondsRemaining % 60;
                                String timeLeft = String.format(configHandler.getString("ActionBar.rest-time-left", "§a休息时间: {0}").replace("{0}", String.format("%02d:%02d", minutes, seconds)));
                                player.spigot().sendMessage(
                                        ChatMessageType.ACTION_BAR,
                                        new TextComponent(timeLeft)
                                );
                                secondsRemaining--;
                            } else {
                            	player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1.0f, 1.0f);
                                player.sendTitle(configHandler.getString("Title.rest-finish", "§e休息结束"), configHandler.getString("Title.rest-finish-sub", "§a开始新的学习周期"), 10, 70, 20);
                                // The count drops only here, so a cycle counts as done after its
                                // rest, not after its study phase.
                                tomatoCount--;
                                // startNextTomato replaces timerTask with the new study task
                                // before this rest task cancels itself.
                                startNextTomato();
                                this.cancel();
                            }
                        }
                    }.runTaskTimer(Bukkit.getPluginManager().getPlugin("StudyRoom"), 0L, 20L);

                    // Ends the study task; timerTask already points to the rest task scheduled
                    // above.
                    this.cancel();
                }
            }
        }.runTaskTimer(Bukkit.getPluginManager().getPlugin("StudyRoom"), 0L, 20L);
    }

    /**
     * Cancels the running study or rest task; the title and sound play only if a task was ever
     * started.
     */
    public void stopLearning() {
        if (timerTask != null) {
            timerTask.cancel();
            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1.0f, 1.0f);
            player.sendTitle(configHandler.getString("Title.break-study", "§c你移动了!"), configHandler.getString("Title.break-study-sub", "§a甜菜根专注已结束"), 10, 70, 20);
            removeArmorStand();
        }
        // Also makes any study task still running exit on its next tick.
        isLearning = false;
    }
    
    public boolean getIsOnRest() {
    	return isOnRest;
    }

    private void createArmorStand() {
        // Placed two blocks above where the player stood at the start; nothing in this class moves
        // it afterward.
        Location location = player.getLocation().add(0, 2, 0);
        timerStand = (ArmorStand) player.getWorld().spawnEntity(location, EntityType.ARMOR_STAND);
        timerStand.setCustomNameVisible(true);
        // Together with setMarker, this leaves only the floating name showing, with no visible
        // body and no collision box.
        timerStand.setVisible(false);
        timerStand.setGravity(false);
        timerStand.setMarker(true);
    }

    private void updateArmorStand(int secondsRemaining, boolean isStudying) {
        // Returns quietly when no stand exists, for example after removeArmorStand.
        if (timerStand == null) return;
        int minutes = secondsRemaining / 60;
        int seconds = secondsRemaining % 60;
        String timeLeft;
        if (isStudying) {
            timeLeft = configHandler.getString("Hologram.study-time-left", "§e学习中: {0}").replace("{0}", String.format("%02d:%02d", minutes, seconds));
        } else {
            timeLeft = configHandler.getString("Hologram.rest-time-left", "§b休息中: {0}").replace("{0}", String.format("%02d:%02d", minutes, seconds));
        }
        timerStand.setCustomName(timeLeft);
    }

    private void removeArmorStand() {
        if (timerStand != null) {
            timerStand.remove();
            // Clearing the field makes a second removal and any later label updates do nothing.
            timerStand = null;
        }
    }
}
