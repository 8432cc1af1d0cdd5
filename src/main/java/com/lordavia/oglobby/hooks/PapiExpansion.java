/*
 * Answers PlaceholderAPI requests for the "oglobby" identifier. The two server-wide values,
 * "online" and "lobbies", are resolved before any player check. The player values "health", "ping"
 * and "combined" need an online player, and "0" is returned without one. A name that matches
 * nothing gives null.
 */
package com.lordavia.oglobby.hooks;

import com.lordavia.oglobby.OGLobby;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Optional PlaceholderAPI bridge, exposing {@code %oglobby_<param>%}.
 *
 * <p>Only instantiated from {@link OGLobby#onEnable()} when the PlaceholderAPI
 * plugin is present.</p>
 */
public class PapiExpansion extends PlaceholderExpansion {

    private final OGLobby plugin;

    public PapiExpansion(OGLobby plugin) {
        this.plugin = plugin;
    }

    @Override public @NotNull String getAuthor() { return "ExampleAuthor"; }
    @Override public @NotNull String getIdentifier() { return "oglobby"; }
    @Override public @NotNull String getVersion() { return plugin.getDescription().getVersion(); }
    /**
     * Returning true keeps the expansion registered when PlaceholderAPI reloads its expansions.
     */
    @Override public boolean persist() { return true; }

    @Override
    public String onRequest(OfflinePlayer offlinePlayer, @NotNull String params) {
        // The names are matched without regard to case, so "%oglobby_ONLINE%" works as well.
        if (params.equalsIgnoreCase("online")) {
            return String.valueOf(Bukkit.getOnlinePlayers().size());
        }
        if (params.equalsIgnoreCase("lobbies")) {
            return String.valueOf(plugin.getLobbyManager().names().size());
        }

        // With no online player, every parameter except the two global ones returns "0", including
        // unknown ones.
        if (offlinePlayer == null || !offlinePlayer.isOnline()) {
            return "0";
        }
        Player player = offlinePlayer.getPlayer();
        if (player == null) {
            return "0";
        }

        if (params.equalsIgnoreCase("health")) {
            // The health is rounded up: 19.2 shows as 20. A health of 0 or less also reports 20.
            int health = (int) Math.ceil(player.getHealth());
            return String.valueOf(health <= 0 ? 20 : health);
        }
        if (params.equalsIgnoreCase("ping")) {
            // A negative ping value is clamped to 0.
            return String.valueOf(Math.max(player.getPing(), 0));
        }
        if (params.equalsIgnoreCase("combined")) {
            int health = (int) Math.ceil(player.getHealth());
            // Builds the same health and ping as above with legacy section-sign colors (red heart,
            // gray bar, green ping), for example "❤ 20 | 35ms".
            return "\u00A7c\u2764 " + (health <= 0 ? 20 : health) + " \u00A77| \u00A7a" + Math.max(player.getPing(), 0) + "ms";
        }

        return null; // unknown parameter - let PlaceholderAPI keep it literal
    }
}
