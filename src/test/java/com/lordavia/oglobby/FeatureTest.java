package com.lordavia.oglobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Double jump, launch pads, world changes and lobby protection. */
class FeatureTest extends PluginTest {

    World lobby;
    World nether;
    Player steve;

    @BeforeEach
    void setUp() throws Exception {
        start();
        defaultLobby();
        lobby = server.getWorld("world");
        nether = server.getWorld("world_nether");
        steve = server.join("Steve");
    }

    @Test
    void doubleJumpLaunchesOncePerCooldown() {
        assertFalse(steve.jump());
        assertFalse(steve.isFlying());
        assertTrue(got(steve, "velocity: 0.00 0.60 0.40"));
        assertTrue(steve.getAllowFlight());

        steve.received().clear();
        steve.jump();
        assertFalse(got(steve, "velocity"));
    }

    @Test
    void creativePlayersFlyInsteadOfJumping() {
        steve.setGameMode(GameMode.CREATIVE);
        assertTrue(steve.jump());
        assertFalse(got(steve, "velocity"));
    }

    @Test
    void leavingLobbyWorldClearsItemsComingBackGivesThemAndOtherTripsKeepThem() {
        steve.teleport(new Location(nether, 0, 70, 0));
        assertNull(steve.getInventory().getItem(0));
        assertFalse(steve.getAllowFlight());

        steve.setGameMode(GameMode.ADVENTURE);
        steve.teleport(new Location(lobby, 0.5, 64, 0.5));
        assertEquals(Material.COMPASS, steve.getInventory().getItem(0).getType());
        assertTrue(steve.getAllowFlight());
        assertFalse(steve.jump());
        assertTrue(got(steve, "velocity: 0.00 0.60 0.40"));

        configure("lobbies", null);
        steve.teleport(new Location(nether, 0, 70, 0));
        assertEquals(Material.COMPASS, steve.getInventory().getItem(0).getType());
    }

    @Test
    void launchPadThrowsPlayerForward() {
        lobby.getBlockAt(3, 64, 0).setType(Material.STONE_PRESSURE_PLATE);
        steve.move(3.5, 64, 0.5);
        assertTrue(got(steve, "velocity: -0.00 0.60 2.00"));

        steve.received().clear();
        nether.getBlockAt(3, 64, 0).setType(Material.STONE_PRESSURE_PLATE);
        steve.teleport(new Location(nether, 0, 64, 0));
        steve.move(3.5, 64, 0.5);
        assertFalse(got(steve, "velocity"));
    }

    @Test
    void lobbyWorldIsProtected() {
        assertFalse(steve.act("break"));
        assertFalse(steve.act("place"));
        assertFalse(steve.act("drop"));
        assertFalse(steve.act("pickup"));
        assertFalse(steve.act("damage"));
        assertFalse(steve.act("hunger"));
        assertFalse(lobby.setStorm(true));
        assertTrue(lobby.setStorm(false));
        assertFalse(lobby.skipTime());
    }

    @Test
    void creativeBuildsAndOtherWorldsAreFree() {
        steve.setGameMode(GameMode.CREATIVE);
        assertTrue(steve.act("break"));
        assertFalse(steve.act("damage"));

        steve.setGameMode(GameMode.SURVIVAL);
        steve.teleport(new Location(nether, 0, 70, 0));
        assertTrue(steve.act("place"));
        assertTrue(steve.act("damage"));
        assertTrue(nether.setStorm(true));
    }

    @Test
    void protectionTogglesAreHonoured() {
        configure("lobby-protection.block-break", false, "lobby-protection.hunger", false);
        assertTrue(steve.act("break"));
        assertTrue(steve.act("hunger"));
    }
}
