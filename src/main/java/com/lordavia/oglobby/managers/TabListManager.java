/*
 * Drives the tab list. updateHeaderFooter renders the header and footer lines for one viewer and
 * sends them. updatePingObjective keeps a "tab_ping" objective on the viewer's board from
 * ScoreboardManager, so it does nothing until handleJoin has created that board. Both work per
 * viewer, and each is gated by its own config flag.
 */
package com.lordavia.oglobby.managers;

import com.lordavia.oglobby.OGLobby;
import com.lordavia.oglobby.utils.PlaceholderUtil;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Criteria;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.RenderType;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Controls the tab list header/footer (via Paper's modern Adventure API)
 * and the optional "ping" objective shown in the tab list.
 */
public class TabListManager {

    private final OGLobby plugin;
    private final ScoreboardManager scoreboardManager;

    public TabListManager(OGLobby plugin, ScoreboardManager scoreboardManager) {
        this.plugin = plugin;
        this.scoreboardManager = scoreboardManager;
    }

    public void updateHeaderFooter(Player viewer, List<String> headerLines, List<String> footerLines) {
        // When the tablist module is off nothing is sent, so the client keeps whatever header and
        // footer it last received.
        if (!plugin.getConfig().getBoolean("modules.tablist", true)) return;

        Component header = joinLines(headerLines, viewer);
        Component footer = joinLines(footerLines, viewer);

        viewer.sendPlayerListHeaderAndFooter(header, footer);
    }

    /**
     * Joins list entries with newline separators.
     */
    private Component joinLines(List<String> lines, Player viewer) {
        // A newline goes between entries only, so three lines give line, newline, line, newline,
        // line. An empty list gives an empty component.
        Component result = Component.empty();
        for (int i = 0; i < lines.size(); i++) {
            result = result.append(PlaceholderUtil.render(lines.get(i), viewer));
            if (i < lines.size() - 1) result = result.append(Component.newline());
        }
        return result;
    }

    /** Updates the tab list ping objective on a player's board. */
    public void updatePingObjective(Player viewer) {
        Scoreboard board = scoreboardManager.boardOf(viewer);
        if (board == null) return;

        // The flag defaults to off. Turning it off at runtime unregisters an existing objective,
        // so the numbers disappear from that board.
        if (!plugin.getConfig().getBoolean("playerlist-objective.enabled", false)) {
            Objective existing = board.getObjective("tab_ping");
            if (existing != null) existing.unregister();
            return;
        }

        Objective obj = board.getObjective("tab_ping");
        if (obj == null) {
            // The objective is registered once per board and shown in the player list slot as
            // plain integers.
            obj = board.registerNewObjective("tab_ping", Criteria.DUMMY, Component.text("ping"), RenderType.INTEGER);
            obj.setDisplaySlot(DisplaySlot.PLAYER_LIST);
        }
        // Every online player's ping is written into this one viewer's board, so each viewer needs
        // its own call. Negative pings are clamped to 0, and scores are keyed by player name.
        for (Player target : Bukkit.getOnlinePlayers()) {
            int ping = Math.max(target.getPing(), 0);
            obj.getScore(target.getName()).setScore(ping);
        }
    }
}
