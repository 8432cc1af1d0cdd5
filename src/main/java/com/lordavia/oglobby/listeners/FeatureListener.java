package com.lordavia.oglobby.listeners;

import com.lordavia.oglobby.OGLobby;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.util.Vector;

/**
 * Two small, self-contained feature modules grouped in one listener:
 *
 * <ul>
 *   <li><b>Double jump</b> - triggered through {@link PlayerToggleFlightEvent}
 *       in lobby worlds.</li>
 *   <li><b>World change</b> - on world change, re-applies the lobby items and
 *       double-jump flight inside a lobby world, and clears the inventory and
 *       flight when leaving a lobby world for a non-lobby world.</li>
 * </ul>
 */
public class FeatureListener implements Listener {

    private final OGLobby plugin;
    /**
     * Stores the time of each player's last launch in epoch milliseconds, keyed by UUID, for the
     * cooldown.
     */
    private final Map<UUID, Long> lastDoubleJump = new HashMap<>();

    public FeatureListener(OGLobby plugin) {
        this.plugin = plugin;
    }

    // --- Double jump --------------------------------------------------------

    @EventHandler
    public void onToggleFlight(PlayerToggleFlightEvent event) {
        Player player = event.getPlayer();

        // Only ever act on activation (spacebar pressed while airborne with
        // flight allowed), never on deactivation.
        if (!event.isFlying()) {
            return;
        }

        if (!plugin.getConfig().getBoolean("modules.double-jump", true)) {
            return;
        }
        // Creative and spectator players fly normally, so their flight toggle is left alone.
        if (player.getGameMode() != GameMode.SURVIVAL && player.getGameMode() != GameMode.ADVENTURE) {
            return;
        }
        if (!plugin.getLobbyManager().isLobbyWorld(player.getWorld())) {
            return;
        }
        if (!player.hasPermission("oglobby.doublejump")) {
            return;
        }

        // Cancel the flight toggle itself - we're not actually flying, we've
        // just borrowed the spacebar press as a trigger for a launch.
        event.setCancelled(true);
        // Flight stops, but allowFlight stays true so the next spacebar press fires this event
        // again.
        player.setFlying(false);
        player.setAllowFlight(true);

        // Ticks become milliseconds at 50 ms per tick, so the default of 20 ticks is 1000 ms. A
        // press during the cooldown is still cancelled, but it gives no launch.
        long cooldownMs = plugin.getConfig().getInt("double-jump.cooldown-ticks", 20) * 50L;
        long now = System.currentTimeMillis();
        Long last = lastDoubleJump.get(player.getUniqueId());
        if (last != null && now - last < cooldownMs) {
            return;
        }
        lastDoubleJump.put(player.getUniqueId(), now);

        double velocity = plugin.getConfig().getDouble("double-jump.velocity", 0.6);
        // The look direction is scaled by 0.4, and then Y is replaced with the configured upward
        // speed. Looking level gives 0.4 horizontal and 0.6 up. This is added to the current
        // velocity.
        Vector boost = player.getLocation().getDirection().multiply(0.4);
        boost.setY(velocity);
        player.setVelocity(player.getVelocity().add(boost));

        String particleName = plugin.getConfig().getString("double-jump.particle", "CLOUD");
        try {
            // An unknown particle name makes valueOf throw, and the effect is then skipped without
            // any log.
            player.getWorld().spawnParticle(Particle.valueOf(particleName.toUpperCase()),
                player.getLocation(), 15, 0.3, 0.1, 0.3, 0.01);
        } catch (IllegalArgumentException ignored) { }

        String soundName = plugin.getConfig().getString("double-jump.sound", "ENTITY_ENDER_DRAGON_FLAP");
        try {
            // Plays at volume 0.6 and pitch 1.4. An unknown sound name is skipped without any log.
            player.playSound(player.getLocation(), Sound.valueOf(soundName.toUpperCase()), 0.6f, 1.4f);
        } catch (IllegalArgumentException ignored) { }
    }

    // --- World change -------------------------------------------------------

    @EventHandler
    public void onWorldChange(PlayerChangedWorldEvent event) {
        Player player = event.getPlayer();
        boolean nowInLobby = plugin.getLobbyManager().isLobbyWorld(player.getWorld());
        boolean doubleJumpEnabled = plugin.getConfig().getBoolean("modules.double-jump", true)
            && player.hasPermission("oglobby.doublejump");

        // SURVIVAL and ADVENTURE get flight here, the two modes the toggle handler launches.
        player.setAllowFlight(nowInLobby && doubleJumpEnabled
            && (player.getGameMode() == GameMode.SURVIVAL || player.getGameMode() == GameMode.ADVENTURE));

        if (nowInLobby) {
            // Re-apply the lobby loadout on entering a lobby world.
            player.getInventory().clear();
            plugin.getItemManager().giveLobbyItems(player);
        } else if (plugin.getLobbyManager().isLobbyWorld(event.getFrom())) {
            // Leaving the lobby world - clear lobby items and flight.
            player.getInventory().clear();
            player.setAllowFlight(false);
        }
    }
}
