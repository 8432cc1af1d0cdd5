package com.lordavia.oglobby.listeners;

import com.lordavia.oglobby.OGLobby;
import com.lordavia.oglobby.managers.GuiHolder;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Locks OGLobby's menus and runs the actions of the menu slot that is clicked.
 */
public class InventoryListener implements Listener {

    private final OGLobby plugin;

    public InventoryListener(OGLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (!(event.getInventory().getHolder() instanceof GuiHolder holder)) return;
        // Cancelled for the player's own inventory below the menu too, so nothing moves in or out.
        event.setCancelled(true);
        // Raw slots below the menu's size are the menu's own; getActions is null for empty ones.
        if (event.getRawSlot() < event.getInventory().getSize() && event.getWhoClicked() instanceof Player player) {
            plugin.getActionManager().run(player, holder.getActions(event.getRawSlot()));
        }
    }
}
