// Stand-in: not PlaceholderAPI's real class.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.plugin.java.JavaPlugin;

/** The PlaceholderAPI plug-in: it keeps the registered expansions by identifier. */
public class PlaceholderAPIPlugin extends JavaPlugin {

    final Map<String, PlaceholderExpansion> expansions = new HashMap<>();

    public boolean register(PlaceholderExpansion expansion) {
        return expansions.putIfAbsent(expansion.getIdentifier().toLowerCase(), expansion) == null;
    }
}
