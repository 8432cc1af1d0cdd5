// Stand-in: not PlaceholderAPI's real class.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.*;

/** Answers %identifier_params% placeholders once registered. */
public abstract class PlaceholderExpansion {

    public abstract String getIdentifier();
    public abstract String getAuthor();
    public abstract String getVersion();
    public boolean persist() { return false; }

    /** Null leaves the placeholder as written. */
    public String onRequest(OfflinePlayer player, String params) { return null; }

    /** False where PlaceholderAPI is absent or the identifier is taken. */
    public boolean register() {
        return Bukkit.getPluginManager().getPlugin("PlaceholderAPI") instanceof PlaceholderAPI api && api.register(this);
    }
}
