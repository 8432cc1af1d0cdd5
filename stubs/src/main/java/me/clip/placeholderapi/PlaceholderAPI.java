// Stand-in: not PlaceholderAPI's real class.
package me.clip.placeholderapi;

import java.util.*;
import java.util.regex.*;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.*;
import org.bukkit.plugin.java.JavaPlugin;

/** The PlaceholderAPI plug-in, which keeps the registered expansions by identifier. */
public final class PlaceholderAPI extends JavaPlugin {

    /** %identifier_params%: the identifier runs to the first underscore. */
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_\\s]+)_([^%\\s]+)%");

    private final Map<String, PlaceholderExpansion> expansions = new HashMap<>();

    /** False where the identifier is taken. */
    public boolean register(PlaceholderExpansion expansion) {
        return expansions.putIfAbsent(expansion.getIdentifier().toLowerCase(), expansion) == null;
    }

    /** Each placeholder becomes its expansion's answer; one that nothing answers stays as written. */
    public static String setPlaceholders(OfflinePlayer player, String text) {
        PlaceholderAPI api = (PlaceholderAPI) Bukkit.getPluginManager().getPlugin("PlaceholderAPI");
        Matcher matcher = PLACEHOLDER.matcher(text);
        StringBuilder out = new StringBuilder();
        while (matcher.find()) {
            PlaceholderExpansion expansion = api.expansions.get(matcher.group(1).toLowerCase());
            String value = expansion == null ? null : expansion.onRequest(player, matcher.group(2));
            matcher.appendReplacement(out, Matcher.quoteReplacement(value == null ? matcher.group() : value));
        }
        return matcher.appendTail(out).toString();
    }
}
