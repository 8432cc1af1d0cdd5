/*
 * Builds hotbar items from the "lobby-items" config section and places them into a given player's
 * inventory, one item per child key, with display name and lore passed through PlaceholderEngine
 * for that player so each player can see their own values.
 */
package com.lordavia.oglobby.modules;

import com.lordavia.oglobby.OGLobby;
import com.lordavia.oglobby.utils.PlaceholderEngine;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemManager {

    private final OGLobby plugin;

    public ItemManager(OGLobby plugin) {
        this.plugin = plugin;
    }

    public void giveLobbyItems(Player player) {
        if (!plugin.getConfig().contains("lobby-items")) return;

        ConfigurationSection itemsSection = plugin.getConfig().getConfigurationSection("lobby-items");
        if (itemsSection == null) return;

        for (String key : itemsSection.getKeys(false)) {
            // Missing fields fall back to a compass in slot 0 named "&bSelector" with no lore, so
            // an empty child key still yields an item.
            String materialName = itemsSection.getString(key + ".material", "COMPASS");
            int slot = itemsSection.getInt(key + ".slot", 0);
            String name = itemsSection.getString(key + ".name", "&bSelector");
            List<String> loreLines = itemsSection.getStringList(key + ".lore");

            Material material = Material.matchMaterial(materialName);
            // A name that matches no material skips only this entry, and the remaining keys are
            // still processed.
            if (material == null) continue;

            ItemStack item = new ItemStack(material);
            ItemMeta meta = item.getItemMeta();
            if (meta != null) {
                meta.setDisplayName(PlaceholderEngine.parse(name, player));
                // Lore is written only when lines are configured, so an entry without lore keeps
                // the item's default lore.
                if (loreLines != null && !loreLines.isEmpty()) {
                    List<String> parsedLore = new ArrayList<>();
                    for (String line : loreLines) {
                        parsedLore.add(PlaceholderEngine.parse(line, player));
                    }
                    meta.setLore(parsedLore);
                }
                item.setItemMeta(meta);
            }

            // Only hotbar slots 0 to 8 are written, so an item configured for slot 9 or -1 is
            // built but never given; two keys with the same slot leave the later key's item there.
            if (slot >= 0 && slot < 9) {
                player.getInventory().setItem(slot, item);
            }
        }
    }
}
