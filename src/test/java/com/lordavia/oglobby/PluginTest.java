package com.lordavia.oglobby;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/** Runs OGLobby, loaded from its plugin.yml, on the stand-in server in a fresh folder. */
abstract class PluginTest {

    @TempDir
    Path root;
    Server server;
    OGLobby plugin;
    /** Every line the server printed: console messages and what players were sent. */
    final List<String> printed = new ArrayList<>();

    OGLobby start() throws Exception {
        server = new Server(root.toFile(), printed::add);
        ClassLoader loader = getClass().getClassLoader();
        plugin = (OGLobby) server.getPluginManager().loadPlugin(loader.getResource("plugin.yml"), loader);
        server.getPluginManager().enablePlugins();
        return plugin;
    }

    /** Sets config values (path, value, path, value...), saves config.yml and runs /oglobby reload. */
    void configure(Object... pathsAndValues) {
        for (int i = 0; i < pathsAndValues.length; i += 2) {
            plugin.getConfig().set((String) pathsAndValues[i], pathsAndValues[i + 1]);
        }
        plugin.saveConfig();
        server.dispatchCommand(server.getConsoleSender(), "oglobby reload");
    }

    /** A default lobby in the main world, away from its spawn. */
    void defaultLobby() {
        configure("lobbies.default", Map.of("world", "world", "x", 8.5, "y", 70.0, "z", -3.5, "yaw", 0.0, "pitch", 0.0));
    }

    /** True where the player stands at the default lobby that defaultLobby sets. */
    static boolean atDefaultLobby(Player player) {
        return player.getLocation().toString().equals("world 8.50 70.00 -3.50 (yaw 0.0, pitch 0.0)");
    }

    static boolean got(Player player, String line) {
        return player.received().stream().anyMatch(received -> received.contains(line));
    }

    @AfterEach
    void stop() {
        if (server != null) server.stop();
    }
}
