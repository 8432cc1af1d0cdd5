package com.lordavia.oglobby.managers;

import com.lordavia.oglobby.OGLobby;
import com.lordavia.oglobby.utils.ColorUtil;
import com.lordavia.oglobby.utils.PlaceholderUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Criteria;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * Builds and updates lobby sidebar scoreboards + name tag teams.
 *
 * The sidebar line count adapts to the number of entries passed in.
 *
 * Teams are PER-PLAYER aware: a player joins the team of the first sorting
 * group they have the permission for (e.g. `group.vip`). Players without any
 * sorting-group permission are placed in a "default" team.
 */
public class ScoreboardManager {

    private final OGLobby plugin;
    /**
     * One board per player, from handleJoin until handleQuit.
     */
    private final Map<UUID, Scoreboard> boards = new HashMap<>();
    /**
     * Cached team names are cleared in handleQuit and by reloadAllTeams, which recomputes them.
     */
    private final Map<UUID, String> teamNames = new HashMap<>();

    public ScoreboardManager(OGLobby plugin) {
        this.plugin = plugin;
    }

    public void handleJoin(Player joined) {
        // Each player gets a separate board, so sidebar and team data are written per viewer.
        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        boards.put(joined.getUniqueId(), board);
        joined.setScoreboard(board);

        if (!plugin.getConfig().getBoolean("scoreboard-teams.enabled", true)) return;

        // Register everyone currently online into the joined player's board (and vice versa)
        for (Player p : Bukkit.getOnlinePlayers()) applyTeam(board, p);
        // The joined player is skipped here because the loop above already added them to their own
        // board.
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.equals(joined)) continue;
            Scoreboard other = boards.get(p.getUniqueId());
            if (other != null) applyTeam(other, joined);
        }
    }

    public void handleQuit(Player quit) {
        // Other boards still list the quit player's name as a team entry, so the name is removed
        // from each remaining board below.
        boards.remove(quit.getUniqueId());
        teamNames.remove(quit.getUniqueId());
        // Remove from all teams (scoreboard cleanup)
        for (Player p : Bukkit.getOnlinePlayers()) {
            Scoreboard sb = boards.get(p.getUniqueId());
            if (sb == null) continue;
            for (Team t : sb.getTeams()) {
                if (t.hasEntry(quit.getName())) t.removeEntry(quit.getName());
            }
        }
    }

    /** Reapplies team membership and formatting for every online player on every board. */
    public void reloadAllTeams() {
        teamNames.clear();
        if (!plugin.getConfig().getBoolean("scoreboard-teams.enabled", true)) return;
        for (Scoreboard sb : boards.values()) {
            for (Player p : Bukkit.getOnlinePlayers()) {
                applyTeam(sb, p);
            }
        }
    }

    /** Assigns a player to the correct team on the given board and refreshes formatting. */
    private void applyTeam(Scoreboard sb, Player target) {
        String teamName = computeTeamName(target);

        // Clean up old team membership from this board if name changed
        for (Team existing : sb.getTeams()) {
            // On each board a player belongs to one team only, so membership in any team with a
            // different name is dropped.
            if (!existing.getName().equals(teamName) && existing.hasEntry(target.getName())) {
                existing.removeEntry(target.getName());
            }
        }

        Team team = sb.getTeam(teamName);
        if (team == null) {
            team = sb.registerNewTeam(teamName);
        }
        if (!team.hasEntry(target.getName())) {
            team.addEntry(target.getName());
        }

        // Refresh prefix/suffix every time so PAPI changes propagate
        String prefix = PlaceholderUtil.apply("%luckperms_prefix%", target);
        String suffix = PlaceholderUtil.apply("%luckperms_suffix%", target);
        // A placeholder that comes back unchanged counts as unresolved, giving a gray prefix and
        // an empty suffix.
        if (prefix.equals("%luckperms_prefix%")) prefix = "&7"; // unresolved fallback
        if (suffix.equals("%luckperms_suffix%")) suffix = "";

        team.prefix(ColorUtil.parse(prefix));
        team.suffix(ColorUtil.parse(suffix));

        // Collision and name-tag options are set on every call, so config changes reach existing
        // teams through reloadAllTeams.
        boolean collide = plugin.getConfig().getBoolean("scoreboard-teams.enable-collision", true);
        team.setOption(Team.Option.COLLISION_RULE,
                collide ? Team.OptionStatus.ALWAYS : Team.OptionStatus.NEVER);
        boolean hideNames = plugin.getConfig().getBoolean("scoreboard-teams.invisible-nametags", false);
        team.setOption(Team.Option.NAME_TAG_VISIBILITY,
                hideNames ? Team.OptionStatus.NEVER : Team.OptionStatus.ALWAYS);
    }

    /**
     * Determines the team name for a player based on which sorting group
     * they have permission for. The FIRST match in the groups list is used.
     * Players with no matching group go into the "default" team.
     * The result is cached per player.
     */
    private String computeTeamName(Player target) {
        String cached = teamNames.get(target.getUniqueId());
        if (cached != null) return cached;

        String raw = plugin.getConfig().getString("scoreboard-teams.sorting-groups", "default");
        String[] groups = raw.split(",");

        String chosen = "default";
        // 99 sorts players with no matching group after every listed group, e.g. "99_default".
        int chosenIndex = 99;

        for (int i = 0; i < groups.length; i++) {
            String group = groups[i].trim().toLowerCase();
            if (target.hasPermission("group." + group)) {
                chosen = group;
                chosenIndex = i;
                break;
            }
        }

        // Sort-prefix the team name so the order of the sorting-groups list
        // becomes the alphabetical order the client uses.
        String teamName = String.format("%02d_%s", chosenIndex, chosen);
        // Names are cut to 16 characters, so two groups whose names share the first 13 characters
        // end up in the same team.
        if (teamName.length() > 16) teamName = teamName.substring(0, 16);

        teamNames.put(target.getUniqueId(), teamName);
        return teamName;
    }

    /** Updates one player's sidebar using the given title and lines. */
    public void updateSidebar(Player viewer, Component title, List<String> rawLines) {
        Scoreboard board = boards.get(viewer.getUniqueId());
        if (board == null) return;

        // Module gate: if sidebar is off, remove any existing sidebar objective
        if (!plugin.getConfig().getBoolean("modules.animated-scoreboard", true)) {
            Objective existing = board.getObjective("hub_board");
            if (existing != null) existing.unregister();
            return;
        }

        Objective obj = board.getObjective("hub_board");
        if (obj == null) {
            obj = board.registerNewObjective("hub_board", Criteria.DUMMY, title);
            obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        } else {
            obj.displayName(title);
        }

        // Track which score entries we used this update so we can prune old ones
        Set<String> keep = new HashSet<>();

        // Scores count down from the line count. With 5 lines the first line gets 5 and the last
        // gets 1, which keeps config order from top to bottom.
        int score = rawLines.size();
        int blankCount = 0;
        for (String rawLine : rawLines) {
            String resolved = PlaceholderUtil.apply(rawLine, viewer);
            String coloredLegacy = ColorUtil.legacy(resolved);

            // Blank lines MUST be unique strings in Bukkit's scoreboard —
            // we give each one an invisible legacy color code based on an index
            // so the blank lines don't collide into one score entry.
            if (coloredLegacy.isBlank()) {
                // The first 16 ChatColor values are the color codes. With more than 16 blank lines
                // the codes repeat and those lines merge into one entry.
                coloredLegacy = ChatColor.values()[blankCount % 16].toString();
                blankCount++;
            }

            // Bukkit entry name limit is 40 chars — trim safely
            if (coloredLegacy.length() > 40) {
                coloredLegacy = coloredLegacy.substring(0, 40);
            }

            keep.add(coloredLegacy);
            obj.getScore(coloredLegacy).setScore(score--);
        }

        // Clean up this objective's entries that no longer exist in the new lines
        for (String entry : board.getEntries()) {
            if (!keep.contains(entry) && obj.getScore(entry).isScoreSet()) {
                obj.getScore(entry).resetScore();
            }
        }
    }

    public Scoreboard boardOf(Player player) {
        return boards.get(player.getUniqueId());
    }
}
