package com.lordavia.oglobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Lobby items, the menus they open and the action lists that both run. */
class MenuTest extends PluginTest {

    Player steve;

    @BeforeEach
    void setUp() throws Exception {
        start();
        defaultLobby();
        steve = server.join("Steve");
    }

    @Test
    void compassOpensItsMenu() {
        assertFalse(steve.use());
        Inventory menu = steve.getOpenInventory();
        assertNotNull(menu);
        assertEquals("&bServer Selector", Server.text(menu.getTitle()));
        assertEquals(27, menu.getSize());
        assertEquals(Material.GRASS_BLOCK, menu.getItem(11).getType());
        assertEquals("&aSurvival", Server.text(menu.getItem(11).getItemMeta().displayName()));
    }

    @Test
    void emptyHandOrOtherSlotRunsNothing() {
        steve.getInventory().setHeldItemSlot(4);
        assertTrue(steve.use());
        steve.getInventory().setItem(4, new ItemStack(Material.COMPASS));
        assertTrue(steve.use());
        assertNull(steve.getOpenInventory());
    }

    @Test
    void menuClickRunsActionsAndKeepsTheItem() {
        steve.use();
        Inventory menu = steve.getOpenInventory();
        assertFalse(steve.click(11));

        assertTrue(got(steve, "message: &aSending you to Survival..."));
        assertTrue(got(steve, "sound: UI_BUTTON_CLICK"));
        assertNull(steve.getOpenInventory());
        assertEquals(Material.GRASS_BLOCK, menu.getItem(11).getType());
    }

    @Test
    void emptyMenuSlotRunsNothingButStaysLocked() {
        steve.use();
        steve.received().clear();
        assertFalse(steve.click(0));
        assertFalse(steve.click(40));
        assertTrue(steve.received().isEmpty());
    }

    @Test
    void clicksInOtherInventoriesAreLeftAlone() {
        assertTrue(steve.click(0));
    }

    @Test
    void itemActionsRunInOrderAcrossADelay() {
        configure("lobby-items.lobby.action", List.of("Message: &aone", "gui: selector", "delay: 5", "player: /setlobby later",
                "console: oglobby", "lobby", "sound: NO_SUCH_SOUND", "close"));
        steve.setOp(true);
        steve.getInventory().setHeldItemSlot(8);
        steve.use();
        assertTrue(got(steve, "&aone"));
        assertNotNull(steve.getOpenInventory());

        server.tick(4);
        assertNull(plugin.getLobbyManager().get("later"));
        server.tick(1);
        assertNotNull(plugin.getLobbyManager().get("later"));
        assertTrue(printed.stream().anyMatch(line -> line.contains("Usage: /oglobby reload")));
        assertTrue(printed.stream().anyMatch(line -> line.contains("Only a player can use this command.")));
        assertNull(steve.getOpenInventory());
    }

    @Test
    void delayedActionsStopWhenThePlayerLeaves() {
        steve.setOp(true);
        plugin.getActionManager().run(steve, List.of("delay: 2", "player: setlobby gone"));
        server.quit(steve);
        server.tick(3);
        assertNull(plugin.getLobbyManager().get("gone"));
    }

    @Test
    void guiActionsObeyTheModuleSwitch() {
        configure("modules.gui-selector", false);
        steve.use();
        assertNull(steve.getOpenInventory());
    }
}
