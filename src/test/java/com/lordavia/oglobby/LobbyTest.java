package com.lordavia.oglobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Enabling, config.yml, the lobbies and their commands, the join routine and the void teleport. */
class LobbyTest extends PluginTest {

    @Test
    void enablesOnEmptyDataFolderAndWritesConfig() throws Exception {
        start();
        assertTrue(printed.stream().anyMatch(line -> line.contains("OGLobby v1.0.0 enabled.")));
        String written = Files.readString(root.resolve("plugins/OGLobby/config.yml"));
        assertTrue(written.contains("lobby-items:") && written.contains("selector-gui:"));
    }

    @Test
    void legacySpawnIsMigratedAndJoinLandsThere() throws Exception {
        Path config = root.resolve("plugins/OGLobby/config.yml");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "spawn:\n  world: world_nether\n  x: 10.5\n  y: 70.0\n  z: -3.5\n  yaw: 90.0\n  pitch: 0.0\n");
        start();

        String migrated = Files.readString(config);
        assertFalse(migrated.contains("spawn:"));
        assertEquals("world_nether", plugin.getConfig().getString("lobbies.default.world"));

        Location at = server.join("Steve").getLocation();
        assertEquals("world_nether", at.getWorld().getName());
        assertEquals(10.5, at.getX());
        assertEquals(-3.5, at.getZ());
        assertEquals(90f, at.getYaw());
    }

    @Test
    void reloadDropsRemovedLobbiesAndThoseInUnloadedWorlds() throws Exception {
        start();
        configure("lobbies.arena", Map.of("world", "world", "x", 0.0, "y", 64.0, "z", 0.0));
        assertEquals(Set.of("arena"), plugin.getLobbyManager().names());
        configure("lobbies.arena", null, "lobbies.far", Map.of("world", "world_the_end", "x", 0.0, "y", 0.0, "z", 0.0));
        assertTrue(plugin.getLobbyManager().names().isEmpty());
    }

    @Test
    void setLobbyStoresThePlayersLocation() throws Exception {
        start();
        Player steve = server.join("Steve");
        steve.setOp(true);
        steve.teleport(new Location(server.getWorld("world_nether"), 4, 80, 6, 45f, 10f));
        server.dispatchCommand(steve, "setlobby arena");

        assertTrue(got(steve, "Lobby &farena &aset at your location."));
        plugin.reloadConfig();
        assertEquals("world_nether", plugin.getConfig().getString("lobbies.arena.world"));
        assertEquals(80.0, plugin.getConfig().getDouble("lobbies.arena.y"));
        assertEquals(45.0, plugin.getConfig().getDouble("lobbies.arena.yaw"));
        assertTrue(plugin.getLobbyManager().isLobbyWorld(server.getWorld("world_nether")));
    }

    @Test
    void setLobbyNeedsItsPermission() throws Exception {
        start();
        Player steve = server.join("Steve");
        server.dispatchCommand(steve, "setlobby");
        assertNull(plugin.getLobbyManager().getDefault());
    }

    @Test
    void lobbyTeleportsToNamedOrDefaultLobby() throws Exception {
        start();
        defaultLobby();
        Player steve = server.join("Steve");
        steve.teleport(new Location(server.getWorld("world_nether"), 0, 70, 0));
        server.tick(21);
        assertEquals(1, steve.getPassengers().size());

        server.dispatchCommand(steve, "lobby");
        assertTrue(atDefaultLobby(steve));
        assertTrue(got(steve, "Teleported to lobby &fdefault"));

        server.dispatchCommand(steve, "lobby nowhere");
        assertTrue(got(steve, "Unknown lobby: &fnowhere"));
        assertTrue(atDefaultLobby(steve));
    }

    @Test
    void lobbyCommandsNeedAPlayer() throws Exception {
        start();
        server.dispatchCommand(server.getConsoleSender(), "lobby");
        assertTrue(printed.stream().anyMatch(line -> line.contains("Only a player can use this command.")));
    }

    @Test
    void oglobbyReloadsOrShowsUsage() throws Exception {
        start();
        plugin.getConfig().set("messages.reloaded", "&aDone again.");
        plugin.saveConfig();
        server.dispatchCommand(server.getConsoleSender(), "oglobby");
        assertTrue(printed.stream().anyMatch(line -> line.contains("Usage: /oglobby reload")));
        server.dispatchCommand(server.getConsoleSender(), "oglobby reload");
        assertTrue(printed.stream().anyMatch(line -> line.contains("Done again.")));
    }

    @Test
    void tabCompletesLobbyNamesAndReload() throws Exception {
        start();
        defaultLobby();
        configure("lobbies.duels", Map.of("world", "world", "x", 0.0, "y", 64.0, "z", 0.0));
        Player steve = server.join("Steve");
        steve.setOp(true);
        assertEquals(List.of("duels"), server.tabComplete(steve, "lobby du"));
        assertEquals(List.of("reload"), server.tabComplete(steve, "oglobby re"));
    }

    /** What a player brings to the join: creative, hurt, hungry and with a stone, as another plug-in or their save could leave them. */
    public static class PriorState implements Listener {
        @EventHandler(priority = EventPriority.LOWEST)
        public void onJoin(PlayerJoinEvent event) {
            event.getPlayer().setGameMode(GameMode.CREATIVE);
            event.getPlayer().setHealth(5);
            event.getPlayer().getInventory().setItem(4, new ItemStack(Material.STONE));
        }
    }

    @Test
    void joinTeleportsResetsAndWelcomes() throws Exception {
        start();
        defaultLobby();
        server.getPluginManager().registerEvents(new PriorState(), plugin);
        Player steve = server.join("Steve");

        assertTrue(atDefaultLobby(steve));
        assertEquals(GameMode.SURVIVAL, steve.getGameMode());
        assertEquals(20.0, steve.getHealth());
        assertNull(steve.getInventory().getItem(4));
        assertEquals(Material.COMPASS, steve.getInventory().getItem(0).getType());
        assertEquals(Material.CLOCK, steve.getInventory().getItem(8).getType());
        assertTrue(steve.getAllowFlight());
        assertTrue(got(steve, "title: &bWelcome / &fSteve"));
        assertTrue(got(steve, "sound: ENTITY_PLAYER_LEVELUP"));
    }

    @Test
    void lobbyItemNeedsItsPermission() throws Exception {
        start();
        configure("lobby-items.selector.permission", "oglobby.selector");
        Player steve = server.join("Steve");
        assertNull(steve.getInventory().getItem(0));
        assertEquals(Material.CLOCK, steve.getInventory().getItem(8).getType());
    }

    @Test
    void fallingIntoTheVoidReturnsToTheLobby() throws Exception {
        start();
        defaultLobby();
        Player steve = server.join("Steve");
        server.tick(21);
        assertEquals(1, steve.getPassengers().size());
        steve.move(20, -3, 20);
        steve.move(20, -4, 20);

        assertTrue(atDefaultLobby(steve));
        assertTrue(got(steve, "sound: ENTITY_ENDERMAN_TELEPORT"));
    }
}
