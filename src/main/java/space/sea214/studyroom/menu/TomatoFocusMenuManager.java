/*
 * Keeps at most one focus menu per player; opening a menu again replaces the earlier entry. The
 * click listener reads the entry and removes it when the player confirms.
 */
package space.sea214.studyroom.menu;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

import space.sea214.studyroom.ConfigHandler;

public class TomatoFocusMenuManager {
    private final Map<Player, TomatoFocusMenu> menuMap = new HashMap<>();

    public void openMenu(ConfigHandler configHandler, Player player) {
        TomatoFocusMenu menu = new TomatoFocusMenu(configHandler);
        menuMap.put(player, menu);
        player.openInventory(menu.getInventory());
    }

    public TomatoFocusMenu getMenu(Player player) {
        return menuMap.get(player);
    }

    public void removeMenu(Player player) {
        menuMap.remove(player);
    }
}
