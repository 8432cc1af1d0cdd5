package com.lordavia.oglobby.managers;

import com.lordavia.oglobby.OGLobby;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;

/**
 * Keeps the lobby locations stored in config.yml under {@code lobbies.<name>} with world, x, y,
 * z, yaw and pitch.
 */
public class LobbyManager {

    private final OGLobby plugin;
    /**
     * Only lobbies whose world is loaded, in config order.
     */
    private final Map<String, Location> lobbies = new LinkedHashMap<>();

    public LobbyManager(OGLobby plugin) {
        this.plugin = plugin;
    }

    /** Rereads every lobby from the config. */
    public void reload() {
        lobbies.clear();
        ConfigurationSection section = plugin.getConfig().getConfigurationSection("lobbies");
        if (section == null) return;

        for (String name : section.getKeys(false)) {
            String path = name + ".";
            String worldName = section.getString(path + "world", "");
            World world = Bukkit.getWorld(worldName);
            if (world == null) {
                plugin.getLogger().warning("Lobby '" + name + "' skipped: world '" + worldName + "' is not loaded.");
                continue;
            }
            lobbies.put(name, new Location(world,
                    section.getDouble(path + "x"),
                    section.getDouble(path + "y"),
                    section.getDouble(path + "z"),
                    (float) section.getDouble(path + "yaw"),
                    (float) section.getDouble(path + "pitch")));
        }
    }

    /** Null for an unknown lobby. */
    public Location get(String name) {
        return lobbies.get(name);
    }

    /** The lobby named default, or null where there is none. */
    public Location getDefault() {
        return get("default");
    }

    public Set<String> names() {
        return lobbies.keySet();
    }

    public boolean isLobbyWorld(World world) {
        for (Location lobby : lobbies.values()) {
            if (lobby.getWorld().equals(world)) return true;
        }
        return false;
    }

    /** Stores the lobby and writes it to config.yml. */
    public void set(String name, Location location) {
        String path = "lobbies." + name + ".";
        plugin.getConfig().set(path + "world", location.getWorld().getName());
        plugin.getConfig().set(path + "x", location.getX());
        plugin.getConfig().set(path + "y", location.getY());
        plugin.getConfig().set(path + "z", location.getZ());
        plugin.getConfig().set(path + "yaw", (double) location.getYaw());
        plugin.getConfig().set(path + "pitch", (double) location.getPitch());
        plugin.saveConfig();
        lobbies.put(name, location);
    }
}
