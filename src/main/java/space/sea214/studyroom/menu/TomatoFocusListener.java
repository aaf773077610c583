/*
 * Handles clicks in the focus-count menu. A click belongs to the menu only when the view title
 * equals the configured title, and every such click is cancelled. The clicked item's material then
 * picks the action: green terracotta raises the count, red terracotta lowers it, and beetroot
 * closes the menu, drops it from the manager, and starts a PomodoroTimer registered with the
 * plugin.
 */
package space.sea214.studyroom.menu;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

import space.sea214.studyroom.ConfigHandler;
import space.sea214.studyroom.PomodoroTimer;
import space.sea214.studyroom.StudyRoom;

public class TomatoFocusListener implements Listener {

    private final TomatoFocusMenuManager menuManager;
    private StudyRoom plugin;
    private ConfigHandler configHandler;

    public TomatoFocusListener(TomatoFocusMenuManager menuManager, StudyRoom plugin, ConfigHandler configHandler) {
        this.menuManager = menuManager;
        this.plugin = plugin;
        this.configHandler = configHandler;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // The key and default match those used to title the inventory in TomatoFocusMenu, so the
        // menu's own view passes this check.
        if (!event.getView().getTitle().equals(configHandler.getString("Menu.menu-title", "甜菜根[番茄]次数设置"))) {
            return;
        }

        event.setCancelled(true); // 防止玩家拿走物品
        Player player = (Player) event.getWhoClicked();
        TomatoFocusMenu menu = menuManager.getMenu(player);

        // A view with a matching title but no menu recorded for this player is ignored, though the
        // click stays cancelled.
        if (menu == null) {
            return;
        }

        ItemStack clickedItem = event.getCurrentItem();
        
        if (clickedItem == null || clickedItem.getType() == Material.AIR) {
            return;
        }
        
        switch (clickedItem.getType()) {
            case GREEN_TERRACOTTA:
                // The menu clamps the count to 1..10, so at 10 the message still reports 10 even
                // though nothing changed.
                menu.increaseFocusCount();
                String increaseMessage = configHandler.getFormattedString("Message.beetroot-increase", "自习甜菜根增加: {0}", menu.getFocusCount());
                player.sendMessage(increaseMessage);
                break;
            case RED_TERRACOTTA:
                menu.decreaseFocusCount();
                String decreaseMessage = configHandler.getFormattedString("Message.beetroot-decrease", "自习甜菜根减少: {0}", menu.getFocusCount());
                player.sendMessage(decreaseMessage);
                break;
            case BEETROOT:
                player.closeInventory();
                menuManager.removeMenu(player);
                // The count is always 1..10 here, so startNextTomato begins a study phase instead
                // of finishing at once.
                PomodoroTimer timer = new PomodoroTimer(player, menu.getFocusCount(), configHandler);
                timer.startLearning();
                // From this point on, the movement listener and /selfstudy can find the timer.
                plugin.createPlayerTimer(player, timer);
                String startStudyMessage = configHandler.getString("Message.beetroot-study-start", "甜菜根学习已开始!");
                player.sendMessage(startStudyMessage);
                break;
            default:
                break;
        }
    }
}
