/*
 * Handles connection events. On join, it swaps the vanilla message for a configured broadcast and
 * moves the player to the default lobby. It then resets their state, hands out lobby items, sets
 * double-jump flight and registers the scoreboard. Last come the optional welcome title and join
 * sound or firework. On quit, it removes the hologram and scoreboard state before broadcasting the
 * configured quit line. Both handlers run at HIGHEST priority, so setting the vanilla message to
 * null overrides any message set by lower-priority listeners.
 */
package com.lordavia.oglobby.listeners;

import com.lordavia.oglobby.OGLobby;
import com.lordavia.oglobby.utils.PlaceholderUtil;

import java.time.Duration;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.title.Title;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.meta.FireworkMeta;

public class JoinQuitListener implements Listener {

    private final OGLobby plugin;

    public JoinQuitListener(OGLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        if (plugin.getConfig().getBoolean("connection-messages.enabled", true)) {
            // Null suppresses the vanilla join line, so the player does not see two join messages.
            event.joinMessage(null);
            Bukkit.broadcast(PlaceholderUtil.render(plugin.getConfig().getString("connection-messages.join", "&7[&a+&7] &f%player%"), player));
        }

        // This is null when no default lobby is configured; the player then stays where they
        // logged in.
        Location spawn = plugin.getLobbyManager().getDefault();
        if (spawn != null) {
            player.teleport(spawn);
        }

        // This must run before giveLobbyItems, because the reset clears the inventory and would
        // wipe the items.
        resetPlayerState(player);
        plugin.getItemManager().giveLobbyItems(player);

        boolean doubleJump = plugin.getConfig().getBoolean("modules.double-jump", true)
            && player.hasPermission("oglobby.doublejump");
        // Flight is allowed only when a default lobby exists. After the reset the player is in
        // SURVIVAL, which is a mode the double-jump handler accepts.
        player.setAllowFlight(spawn != null && doubleJump);

        plugin.getScoreboardManager().handleJoin(player);

        if (plugin.getConfig().getBoolean("welcome-title.enabled", true)) {
            Component title = PlaceholderUtil.render(plugin.getConfig().getString("welcome-title.title", ""), player);
            Component subtitle = PlaceholderUtil.render(plugin.getConfig().getString("welcome-title.subtitle", ""), player);
            // Config values are in ticks and converted at 50 ms each: the defaults of 10/40/10
            // become 500 ms, 2000 ms and 500 ms.
            Title.Times times = Title.Times.times(
                Duration.ofMillis(plugin.getConfig().getInt("welcome-title.fade-in", 10) * 50L),
                Duration.ofMillis(plugin.getConfig().getInt("welcome-title.stay", 40) * 50L),
                Duration.ofMillis(plugin.getConfig().getInt("welcome-title.fade-out", 10) * 50L)
            );
            player.showTitle(Title.title(title, subtitle, times));
        }

        if (plugin.getConfig().getBoolean("modules.join-effects", true)) {
            String soundName = plugin.getConfig().getString("join-effects.sound", "ENTITY_PLAYER_LEVELUP");
            try {
                // An unknown sound name makes Sound.valueOf throw. The error is logged and the
                // firework check still runs.
                player.playSound(player.getLocation(), Sound.valueOf(soundName.toUpperCase()), 1f, 1f);
            } catch (IllegalArgumentException ex) {
                plugin.getLogger().warning("Invalid join-effects.sound: " + soundName);
            }
            // The firework is reached only when the join-effects module is on as well.
            if (plugin.getConfig().getBoolean("join-effects.firework", false)) {
                spawnJoinFirework(player);
            }
        }
    }

    private void spawnJoinFirework(Player player) {
        Firework firework = player.getWorld().spawn(player.getLocation(), Firework.class);
        FireworkMeta meta = firework.getFireworkMeta();
        Color color;
        try {
            // Reads a public static Color constant by its upper-cased name, so "aqua" resolves to
            // Color.AQUA. A null, unknown or inaccessible name lands in the catch and falls back
            // to AQUA.
            color = (Color) Color.class.getField(
                plugin.getConfig().getString("join-effects.firework-color", "AQUA").toUpperCase()
            ).get(null);
        } catch (Exception ex) {
            color = Color.AQUA;
        }
        meta.addEffect(FireworkEffect.builder().withColor(color).with(FireworkEffect.Type.BURST).build());
        // Power 0 together with the immediate detonate keeps the rocket from flying upward before
        // it bursts.
        meta.setPower(0);
        firework.setFireworkMeta(meta);
        // Detonate immediately at the player's location.
        firework.detonate();
    }

    /**
     * Puts every joining player into a fixed baseline: SURVIVAL mode, full health and food, no
     * fire or fall distance, an empty inventory and no potion effects.
     */
    private void resetPlayerState(Player player) {
        player.setGameMode(GameMode.SURVIVAL);
        player.setHealth(20.0);
        player.setFoodLevel(20);
        player.setFireTicks(0);
        player.setFallDistance(0f);
        player.getInventory().clear();
        player.getActivePotionEffects().forEach(effect -> player.removePotionEffect(effect.getType()));
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();

        // The hologram is removed before the scoreboard quit handling.
        plugin.getHologramManager().remove(player);
        plugin.getScoreboardManager().handleQuit(player);

        if (plugin.getConfig().getBoolean("connection-messages.enabled", true)) {
            event.quitMessage(null);
            Bukkit.broadcast(PlaceholderUtil.render(plugin.getConfig().getString("connection-messages.quit", "&7[&4-&7] &f%player%"), player));
        }
    }
}
