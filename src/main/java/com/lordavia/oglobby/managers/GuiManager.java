/*
 * Builds and opens a chest-style GUI from the config section whose name is the GUI name plus
 * "-gui". open creates a GuiHolder that shares a slot-to-actions map, creates the inventory with
 * that holder, and fills it from the items subsection. It records each placed item's action list
 * in the map by slot, so a click handler can later look up the actions through the holder. The
 * title, item names and lore are rendered with placeholders for the opening player.
 */
package com.lordavia.oglobby.managers;

import com.lordavia.oglobby.OGLobby;
import com.lordavia.oglobby.utils.PlaceholderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Reads inventory GUIs from config:
 *
 * basic-gui:
 *   title: "&bMenu"
 *   rows: 3
 *   items:
 *     food:
 *       material: COOKED_BEEF
 *       slot: 11
 *       name: "&aFood"
 *       lore:
 *         - "&7Click to open"
 *       action:
 *         - "message: &aFood opened"
 *         - "sound: UI_BUTTON_CLICK"
 */
public class GuiManager {

    private final OGLobby plugin;

    public GuiManager(OGLobby plugin) {
        this.plugin = plugin;
    }

    public void open(Player player, String guiName) {
        // For example, guiName "food-menu" reads the section "food-menu-gui"; if that section is
        // missing, a warning is logged and nothing opens.
        String configPath = guiName + "-gui";
        ConfigurationSection root = plugin.getConfig().getConfigurationSection(configPath);
        if (root == null) {
            plugin.getLogger().warning("No GUI configured at '" + configPath + "'.");
            return;
        }

        Component title = PlaceholderUtil.render(root.getString("title", guiName), player);
        // Rows are clamped to 1..6, so 0 gives 1 row (9 slots) and 10 gives 6 rows (54 slots).
        int rows = Math.max(1, Math.min(6, root.getInt("rows", 3)));

        // The map is handed to the holder before it is filled; the holder keeps this same map, so
        // the entries added below are visible through it.
        Map<Integer, List<String>> slotActions = new HashMap<>();
        GuiHolder holder = new GuiHolder(guiName, slotActions);
        Inventory inv = Bukkit.createInventory(holder, rows * 9, title);
        // The holder needs the inventory back so that its getInventory returns the one just
        // created.
        holder.setInventory(inv);

        ConfigurationSection items = root.getConfigurationSection("items");
        if (items != null) {
            for (String key : items.getKeys(false)) {
                String path = key + ".";
                // A missing material defaults to STONE; an unrecognised name gives null and the
                // item is skipped.
                Material mat = Material.matchMaterial(items.getString(path + "material", "STONE"));
                if (mat == null) continue;

                int slot = items.getInt(path + "slot", 0);
                // Slots outside the inventory are skipped; for example, slot 27 in a 3-row GUI
                // (slots 0–26) is dropped.
                if (slot < 0 || slot >= inv.getSize()) continue;

                ItemStack item = new ItemStack(mat);
                ItemMeta meta = item.getItemMeta();
                if (meta != null) {
                    meta.displayName(PlaceholderUtil.render(items.getString(path + "name", ""), player));
                    List<String> rawLore = items.getStringList(path + "lore");
                    if (!rawLore.isEmpty()) {
                        List<Component> lore = new ArrayList<>(rawLore.size());
                        for (String line : rawLore) {
                            lore.add(PlaceholderUtil.render(line, player));
                        }
                        meta.lore(lore);
                    }
                    item.setItemMeta(meta);
                }

                inv.setItem(slot, item);
                // If two items share a slot, the later key replaces both the item and its actions.
                // A missing action list is stored as an empty list.
                slotActions.put(slot, items.getStringList(path + "action"));
            }
        }

        player.openInventory(inv);
    }
}
