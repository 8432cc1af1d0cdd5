/*
 * Checks every move inside a lobby world for two things. A player below the configured void level
 * is teleported back, and the handler returns. Otherwise, a player whose destination block is one
 * of the listed pressure plates is launched in the direction they face. Both checks can be
 * switched off in the config, and the launch also needs the oglobby.launchpad permission.
 */
package com.lordavia.oglobby.listeners;

import com.lordavia.oglobby.OGLobby;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class MovementListener implements Listener {

    /**
     * Only these three block types count as launch pads; any other block does nothing.
     */
    private static final Material[] PLATES = {
        Material.LIGHT_WEIGHTED_PRESSURE_PLATE,
        Material.HEAVY_WEIGHTED_PRESSURE_PLATE,
        Material.STONE_PRESSURE_PLATE
    };

    private final OGLobby plugin;

    public MovementListener(OGLobby plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        // The world check uses the player's current world, not the destination's.
        if (event.getTo() == null || !plugin.getLobbyManager().isLobbyWorld(player.getWorld())) {
            return;
        }

        if (plugin.getConfig().getBoolean("lobby-protection.void-teleport", true)) {
            // With the default of 0, a player at y = -3 is caught, while one at y = 0.5 is not.
            double voidY = plugin.getConfig().getDouble("lobby-protection.void-y-level", 0);
            if (player.getLocation().getY() < voidY) {
                // Zeroing the velocity keeps the fall momentum from carrying over to the spot they
                // are teleported to.
                player.setVelocity(new Vector(0, 0, 0));
                // Paper teleports no player that a tag rides; UpdateTask mounts a fresh one.
                plugin.getHologramManager().remove(player);
                // Falls back to the world spawn when no default lobby is set.
                player.teleport(plugin.getLobbyManager().getDefault() != null
                    ? plugin.getLobbyManager().getDefault()
                    : player.getWorld().getSpawnLocation());
                String soundName = plugin.getConfig().getString("lobby-protection.teleport-sound", "ENTITY_ENDERMAN_TELEPORT");
                try {
                    player.playSound(player.getLocation(), Sound.valueOf(soundName.toUpperCase()), 1f, 1f);
                } catch (IllegalArgumentException ignored) { }
                // Returning here keeps a rescued player from also being launched in the same move.
                return;
            }
        }

        // Launch the player when the block at the destination is one of the
        // pressure plates.
        if (plugin.getConfig().getBoolean("launchpads.enabled", true) && player.hasPermission("oglobby.launchpad")) {
            // The block at the destination is the one the feet occupy, which is where a pressure
            // plate sits.
            Material atFeet = event.getTo().getBlock().getType();
            for (Material plate : PLATES) {
                if (atFeet == plate) {
                    // Replaces the velocity instead of adding to it. For a player looking straight
                    // along x, (1,0,0)×2 gives (2, 0.6, 0) with the defaults.
                    Vector velocity = player.getLocation().getDirection()
                        .multiply(plugin.getConfig().getDouble("launchpads.multiplier", 2.0))
                        .setY(plugin.getConfig().getDouble("launchpads.height", 0.6));
                    player.setVelocity(velocity);
                    return;
                }
            }
        }
    }
}
