/*
 * Cancels block breaking and placing, item drops and pickups, player damage and hunger, rain and
 * time skips in lobby worlds. Each rule has its own config toggle, which defaults to true. Players
 * in CREATIVE bypass the block and item rules but not the damage and hunger rules. The world rules
 * look at the event's world rather than at a player.
 */
package com.lordavia.oglobby.listeners;

import com.lordavia.oglobby.OGLobby;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.event.world.TimeSkipEvent;

public class ProtectionListener implements Listener {

    private final OGLobby plugin;

    public ProtectionListener(OGLobby plugin) {
        this.plugin = plugin;
    }

    /**
     * Uses the player's current world, so what matters is where the player stands, not where the
     * block or item is.
     */
    private boolean inLobbyWorld(Player player) {
        return plugin.getLobbyManager().isLobbyWorld(player.getWorld());
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        // The creative exemption is checked before the config is read.
        if (player.getGameMode() == GameMode.CREATIVE) return;
        if (plugin.getConfig().getBoolean("lobby-protection.block-break", true) && inLobbyWorld(player)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();
        if (player.getGameMode() == GameMode.CREATIVE) return;
        if (plugin.getConfig().getBoolean("lobby-protection.block-place", true) && inLobbyWorld(player)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onItemDrop(PlayerDropItemEvent event) {
        Player player = event.getPlayer();
        if (player.getGameMode() == GameMode.CREATIVE) return;
        if (plugin.getConfig().getBoolean("lobby-protection.item-drop", true) && inLobbyWorld(player)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onItemPickup(EntityPickupItemEvent event) {
        // Only players are affected; mobs picking up items are left alone.
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.getGameMode() == GameMode.CREATIVE) return;
        if (plugin.getConfig().getBoolean("lobby-protection.item-pickup", true) && inLobbyWorld(player)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onDamage(EntityDamageEvent event) {
        // No gamemode exemption applies here. Every damage cause to a player in a lobby world is
        // cancelled while the toggle is on.
        if (!(event.getEntity() instanceof Player player)) return;
        if (plugin.getConfig().getBoolean("lobby-protection.damage", true) && inLobbyWorld(player)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onHunger(FoodLevelChangeEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        // Cancelling stops every food change, so the level stays at the 20 set on join.
        if (plugin.getConfig().getBoolean("lobby-protection.hunger", true) && inLobbyWorld(player)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onWeatherChange(WeatherChangeEvent event) {
        if (!plugin.getConfig().getBoolean("lobby-protection.weather-clear", true)) return;
        if (!plugin.getLobbyManager().isLobbyWorld(event.getWorld())) return;
        // A true value means rain is starting, so only that change is cancelled; a switch back to
        // clear weather is still allowed.
        if (event.toWeatherState()) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onTimeSkip(TimeSkipEvent event) {
        if (!plugin.getConfig().getBoolean("lobby-protection.always-day", true)) return;
        if (!plugin.getLobbyManager().isLobbyWorld(event.getWorld())) return;
        // Every skip reason is cancelled, whether it comes from sleeping through the night or from
        // a command. The normal tick-by-tick passage of time is not affected by this event.
        event.setCancelled(true);
    }
}
