/*
 * Ends a player's study session when they move or leave the server. A move of more than 0.1 blocks
 * stops the timer only outside a rest break, while quitting stops it in any phase. Both paths call
 * stopLearning before dropping the player's entry from the plugin's timer map.
 */
package space.sea214.studyroom;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.util.Vector;

public class PlayerMovementListener implements Listener {
    private StudyRoom plugin;

    public PlayerMovementListener(StudyRoom plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Vector fromVector = event.getFrom().toVector();
        Vector toVector = event.getTo().toVector();

        // Only positions are compared, so turning the head alone gives distance 0 and is ignored;
        // a 0.2-block step exceeds the 0.1 limit.
        if (fromVector.distance(toVector) > 0.1) {
            Player player = event.getPlayer();
            PomodoroTimer timer = plugin.getPlayerTimer(player);
            if (timer != null) {
            	if (!timer.getIsOnRest()) {
	                timer.stopLearning();
	                plugin.removePlayerTimer(player);
            	}
            }
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        PomodoroTimer timer = plugin.getPlayerTimer(player);
        if (timer != null) {
            timer.stopLearning();
            plugin.removePlayerTimer(player);
        }
    }
}
