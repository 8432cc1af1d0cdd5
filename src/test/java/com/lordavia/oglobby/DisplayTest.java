package com.lordavia.oglobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.entity.TextDisplay;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Connection messages, sidebar, tab list, ping scores, name-tag teams, holograms and placeholders. */
class DisplayTest extends PluginTest {

    Player alex;

    @BeforeEach
    void setUp() throws Exception {
        start();
        alex = server.join("Alex");
    }

    static Map<String, Integer> sidebar(Player player) {
        return player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getScores();
    }

    @Test
    void joinAndQuitLinesAndOnlineCount() {
        Player steve = server.join("Steve");
        assertTrue(got(alex, "message: &7[&a+&7] &fSteve"));

        server.tick(21);
        assertEquals(3, sidebar(steve).get("\u00A77Online: \u00A7a2"));

        server.quit(steve);
        assertTrue(got(alex, "message: &7[&4-&7] &fSteve"));
    }

    @Test
    void sidebarTitleAnimatesAndBlankLinesStayApart() {
        configure("scoreboard-settings.lines", List.of("", "&7x", ""));
        server.tick(21);
        Objective board = alex.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        assertEquals(Map.of("\u00A70", 3, "\u00A77x", 2, "\u00A71", 1), board.getScores());
        assertEquals("&b&lOGLobby", Server.text(board.displayName()));
        server.tick(20);
        assertEquals("&3&lOGLobby", Server.text(board.displayName()));
    }

    @Test
    void sidebarModuleOffRemovesTheSidebar() {
        server.tick(21);
        configure("modules.animated-scoreboard", false);
        server.tick(2);
        assertNull(alex.getScoreboard().getObjective("hub_board"));
    }

    @Test
    void pingScoresSurviveSidebarUpdates() {
        configure("playerlist-objective.enabled", true, "playerlist-objective.update-interval-ticks", 4,
                "scoreboard-settings.lines", List.of("%player%"));
        server.tick(29);
        configure("scoreboard-settings.lines", List.of("&7Only line"));
        server.tick(2);

        Scoreboard board = alex.getScoreboard();
        assertEquals(Map.of("Alex", 0), board.getObjective(DisplaySlot.PLAYER_LIST).getScores());
        assertEquals(Map.of("\u00A77Only line", 1), sidebar(alex));
    }

    @Test
    void tabListGetsHeaderAndFooter() {
        server.tick(21);
        assertTrue(alex.show().contains("tab header '&b&lOGLobby', footer '&7Online: &a1'"));
    }

    @Test
    void teamsFollowGroupsAndReload() {
        Player steve = server.join("Steve");
        steve.addPermission("group.vip");
        assertEquals("99_default", alex.getScoreboard().getEntryTeam("Alex").getName());
        assertEquals("99_default", alex.getScoreboard().getEntryTeam("Steve").getName());

        configure("scoreboard-teams.sorting-groups", "admin,mod,vip", "scoreboard-teams.invisible-nametags", true);
        assertEquals("02_vip", steve.getScoreboard().getEntryTeam("Steve").getName());
        assertEquals("02_vip", alex.getScoreboard().getEntryTeam("Steve").getName());
        assertEquals("99_default", steve.getScoreboard().getEntryTeam("Alex").getName());
        assertEquals(Team.OptionStatus.NEVER,
                alex.getScoreboard().getEntryTeam("Alex").getOption(Team.Option.NAME_TAG_VISIBILITY));

        server.quit(steve);
        assertNull(alex.getScoreboard().getEntryTeam("Steve"));
    }

    @Test
    void hologramRidesThePlayerUntilTheyLeave() {
        server.tick(21);
        TextDisplay tag = (TextDisplay) alex.getPassengers().get(0);
        assertEquals("&c\u2764 20 &7| &a0ms", Server.text(tag.text()));

        server.tick(4);
        assertEquals(1, alex.getPassengers().size());

        server.quit(alex);
        assertFalse(tag.isValid());
    }

    @Test
    void disablingTakesTheTagsOffAndStopsTheUpdates() {
        Player steve = server.join("Steve");
        server.tick(21);
        assertEquals(1, steve.getPassengers().size());

        server.getPluginManager().disablePlugins();
        server.tick(4);
        assertTrue(alex.getPassengers().isEmpty());
        assertTrue(steve.getPassengers().isEmpty());
    }

    @Test
    void expansionAnswersItsPlaceholders() {
        configure("lobbies.a", Map.of("world", "world", "x", 0.0, "y", 64.0, "z", 0.0),
                "lobbies.b", Map.of("world", "world_nether", "x", 0.0, "y", 64.0, "z", 0.0));
        alex.setHealth(0.5);
        assertEquals("2 1 0 %oglobby_nope%", PlaceholderAPI.setPlaceholders(alex, "%oglobby_lobbies% %oglobby_health% %oglobby_ping% %oglobby_nope%"));
        server.quit(alex);
        assertEquals("0", PlaceholderAPI.setPlaceholders(alex, "%oglobby_health%"));
    }
}
