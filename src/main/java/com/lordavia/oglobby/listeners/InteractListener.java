package com.lordavia.oglobby.listeners;

import com.lordavia.oglobby.OGLobby;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Runs a lobby item's action list when it is right-clicked.
 */
public class InteractListener implements Listener {

    private final OGLobby plugin;

    public InteractListener(OGLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        ItemStack item = event.getItem();
        ConfigurationSection items = plugin.getConfig().getConfigurationSection("lobby-items");
        if (item == null || items == null) return;

        Player player = event.getPlayer();
        int held = player.getInventory().getHeldItemSlot();
        // The item is known the way ItemManager.giveLobbyItems placed it: by its slot and material.
        for (String key : items.getKeys(false)) {
            if (items.getInt(key + ".slot", 0) == held
                    && item.getType() == Material.matchMaterial(items.getString(key + ".material", "STONE"))) {
                event.setCancelled(true);
                plugin.getActionManager().run(player, items.getStringList(key + ".action"));
                return;
            }
        }
    }
}
