package com.lordavia.oglobby.utils;

import me.clip.placeholderapi.PlaceholderAPI;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Fills placeholders in configured text: %player% always, and every PlaceholderAPI placeholder
 * when that plugin is present. A placeholder that nothing resolves stays as written.
 */
public final class PlaceholderUtil {

    private PlaceholderUtil() {
    }

    public static String apply(String text, Player player) {
        if (text == null) return "";
        String result = text.replace("%player%", player.getName());
        // PlaceholderAPI is a soft dependency, so its class is only touched when it is loaded.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            result = PlaceholderAPI.setPlaceholders(player, result);
        }
        return result;
    }

    /** Placeholders filled, then colourised. */
    public static Component render(String text, Player player) {
        return ColorUtil.parse(apply(text, player));
    }
}
