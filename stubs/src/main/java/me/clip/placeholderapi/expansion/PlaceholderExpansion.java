// Stand-in: not PlaceholderAPI's real class.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

/** Answers %identifier_params% placeholders once registered. */
public abstract class PlaceholderExpansion {

    public abstract String getIdentifier();
    public abstract String getAuthor();
    public abstract String getVersion();

    /** True keeps the expansion across PlaceholderAPI reloads. */
    public boolean persist() { return false; }

    /** The value for the params, or null to leave the placeholder as written. */
    public String onRequest(OfflinePlayer player, String params) { return null; }

    /** Registers with the PlaceholderAPI plug-in; false where it is absent or the identifier is taken. */
    public boolean register() {
        return Bukkit.getPluginManager().getPlugin("PlaceholderAPI") instanceof PlaceholderAPIPlugin plugin && plugin.register(this);
    }
}
