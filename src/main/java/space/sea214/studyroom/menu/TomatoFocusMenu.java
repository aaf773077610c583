/*
 * Builds the single-row chest menu in which a player picks how many focus cycles to run. The menu
 * holds a count kept between 1 and 10, and it rewrites the confirm item's label whenever that
 * count changes, so the beetroot always shows the number that will start. All labels and the info
 * lore come from the configuration handler.
 */
package space.sea214.studyroom.menu;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import space.sea214.studyroom.ConfigHandler;

public class TomatoFocusMenu {
    private final Inventory inventory;
    /**
     * Kept within 1..10 by the increase and decrease methods.
     */
    private int focusCount = 1; // 默认自习次数设置为1
    /**
     * Kept as a field so its label can be rewritten when the count changes.
     */
    private ItemStack confirmItem;
    private ConfigHandler configHandler;
    
    

    public TomatoFocusMenu(ConfigHandler configHandler) {
    	this.configHandler = configHandler;
        // Nine slots form one row; the listener recognises the menu by this title.
        this.inventory = Bukkit.createInventory(null, 9, configHandler.getString("Menu.menu-title", "甜菜根[番茄]次数设置")); // 创建一个新的菜单
        initializeMenuItems();
    }

    private void initializeMenuItems() {
        // 定制增加按钮
        ItemStack increaseItem = new ItemStack(Material.GREEN_TERRACOTTA);
        ItemMeta increaseMeta = increaseItem.getItemMeta();
        increaseMeta.setDisplayName(configHandler.getString("Menu.menu-increase", "§b增加次数"));
        increaseItem.setItemMeta(increaseMeta);

        // 定制减少按钮
        ItemStack decreaseItem = new ItemStack(Material.RED_TERRACOTTA);
        ItemMeta decreaseMeta = decreaseItem.getItemMeta();
        decreaseMeta.setDisplayName(configHandler.getString("Menu.menu-decrease", "§c减少次数"));
        decreaseItem.setItemMeta(decreaseMeta);

        // 定制确认按钮
        confirmItem = new ItemStack(Material.BEETROOT);
        ItemMeta confirmMeta = confirmItem.getItemMeta();
        // The label is built from focusCount, which is still 1 at this point.
        confirmMeta.setDisplayName(configHandler.getFormattedString("Menu.menu-confirm", "§a开始§6{0}§a个甜菜根专注!", focusCount));
        confirmItem.setItemMeta(confirmMeta);
        
        // 定制介绍按钮
        ItemStack describeItem = new ItemStack(Material.BOOK);
        ItemMeta describeMeta = describeItem.getItemMeta();
        describeMeta.setDisplayName(configHandler.getString("Menu.menu-infoItem", "§e什么是 甜菜根(番茄)专注?"));
        List<String> infoLore = configHandler.getStringList("Menu.menu-info");
		describeMeta.setLore(infoLore);
        describeItem.setItemMeta(describeMeta);

        // 将物品放入菜单中
        inventory.setItem(2, describeItem);
        inventory.setItem(4, decreaseItem);
        inventory.setItem(5, confirmItem);
        inventory.setItem(6, increaseItem);

    }

    public Inventory getInventory() {
        return inventory;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public void increaseFocusCount() {
        // At 10 a click does nothing, and the label is not rewritten.
        if (focusCount < 10) { // 限制最大次数为10
            focusCount++;
            ItemMeta confirmMeta = confirmItem.getItemMeta();
            confirmMeta.setDisplayName(configHandler.getFormattedString("Menu.menu-confirm", "§a开始§6{0}§a个甜菜根专注!", focusCount));
            confirmItem.setItemMeta(confirmMeta);
            // Setting the item again in slot 5 puts the new label into the inventory the player is
            // viewing.
            inventory.setItem(5, confirmItem);
        }
    }

    public void decreaseFocusCount() {
        // At 1 a click does nothing, so the count never drops below one cycle.
        if (focusCount > 1) { // 限制最小次数为1
            focusCount--;
            ItemMeta confirmMeta = confirmItem.getItemMeta();
            confirmMeta.setDisplayName(configHandler.getFormattedString("Menu.menu-confirm", "§a开始§6{0}§a个甜菜根专注!", focusCount));
            confirmItem.setItemMeta(confirmMeta);
            inventory.setItem(5, confirmItem);
        }
    }
}
