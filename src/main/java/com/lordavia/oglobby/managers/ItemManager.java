/*
 * Gives players the lobby items defined in the lobby-items config section. giveLobbyItems clears
 * the whole inventory, then for each entry checks an optional permission, resolves the material
 * and slot, and places the item that build returns into the hotbar. build renders the name and
 * lore with placeholders for the player receiving the item.
 */
package com.lordavia.oglobby.managers;

import com.lordavia.oglobby.OGLobby;
import com.lordavia.oglobby.utils.PlaceholderUtil;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Gives the configurable lobby items to players, replacing their inventory.
 */
public class ItemManager {

    private final OGLobby plugin;

    public ItemManager(OGLobby plugin) {
        this.plugin = plugin;
    }

    public void giveLobbyItems(Player player) {
        // Clearing happens before the section check, so a missing section still leaves the
        // inventory empty.
        player.getInventory().clear();

        ConfigurationSection itemsSection = plugin.getConfig().getConfigurationSection("lobby-items");
        if (itemsSection == null) return;

        for (String key : itemsSection.getKeys(false)) {
            String path = key + ".";

            String permission = itemsSection.getString(path + "permission");
            // A missing or blank permission means every player gets the item.
            if (permission != null && !permission.isBlank() && !player.hasPermission(permission)) {
                continue; // permission gating
            }

            Material mat = Material.matchMaterial(itemsSection.getString(path + "material", "STONE"));
            if (mat == null) continue;

            int slot = itemsSection.getInt(path + "slot", 0);
            // Only hotbar slots 0–8 are accepted, so a slot of 9 or more is skipped. A missing
            // slot defaults to 0, so several entries without one overwrite each other and the last
            // one wins.
            if (slot < 0 || slot > 8) continue;

            ItemStack item = build(
                    mat,
                    itemsSection.getString(path + "name", ""),
                    itemsSection.getStringList(path + "lore"),
                    player
            );
            player.getInventory().setItem(slot, item);
        }
    }

    private ItemStack build(Material material, String rawName, List<String> rawLore, Player player) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        // Without meta, the plain item is returned with no name or lore.
        if (meta == null) return item;

        meta.displayName(PlaceholderUtil.render(rawName, player));

        // Lore is set only when at least one line is configured; otherwise the item keeps its
        // default lore.
        if (rawLore != null && !rawLore.isEmpty()) {
            List<Component> lore = new ArrayList<>(rawLore.size());
            for (String line : rawLore) {
                lore.add(PlaceholderUtil.render(line, player));
            }
            meta.lore(lore);
        }

        item.setItemMeta(meta);
        return item;
    }
}
