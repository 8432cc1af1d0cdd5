/*
 * Sorts every online player into a rank team on one scoreboard so the tab list groups names by
 * rank. The first group in the configured GROUPS order that a player has permission for decides
 * the team, and the two-digit index at the front of the team name makes teams sort in that order.
 * Each team's prefix and suffix come from placeholders resolved for a player placed in it, and
 * collision and name-tag options come from config. The method works on the board it is handed, so
 * calling it once per viewer gives each viewer's own scoreboard its own copy of these teams.
 */
package com.lordavia.oglobby.modules;

import com.lordavia.oglobby.OGLobby;
import com.lordavia.oglobby.utils.PlaceholderEngine;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class TeamEngine {

    private final OGLobby plugin;

    public TeamEngine(OGLobby plugin) {
        this.plugin = plugin;
    }

    /**
     * Registers and dynamically updates player teams inside the provided scoreboard workspace.
     * Groups players by priority weights loaded from the configuration mapping.
     */
    public void updateTeams(Player player, Scoreboard sb) {
        if (!plugin.getConfig().getBoolean("scoreboard-teams.enabled", true)) {
            return;
        }

        // Only the first entry starting with "GROUPS:" is used, so "GROUPS:admin,mod" yields the
        // groups admin and mod; without such an entry the single group "default" is tried.
        List<String> teamSorting = plugin.getConfig().getStringList("scoreboard-teams.sorting-types");
        String groupOrderRaw = "default";
        for (String type : teamSorting) {
            if (type.startsWith("GROUPS:")) {
                groupOrderRaw = type.replace("GROUPS:", "");
                break;
            }
        }

        String[] groups = groupOrderRaw.split(",");

        // Puts every online player into their group's team on this board
        for (Player target : Bukkit.getOnlinePlayers()) {
            String playerGroup = "default";
            int weight = 99; // no matching group

            // List order is priority: a player holding both group.admin and group.mod for
            // "admin,mod" gets weight 0 and team "00_admin", because the loop stops at the first
            // match.
            for (int i = 0; i < groups.length; i++) {
                if (target.hasPermission("group." + groups[i].toLowerCase().trim())) {
                    playerGroup = groups[i].toLowerCase().trim();
                    weight = i;
                    break;
                }
            }

            // Prepare sortable team names (e.g. 00_admin, 01_mod, 99_default)
            String teamName = String.format("%02d_%s", weight, playerGroup);
            // For example "01_moderatorsteam" has 17 characters and becomes "01_moderatorstea".
            if (teamName.length() > 16) teamName = teamName.substring(0, 16); // team name limit

            Team team = sb.getTeam(teamName);
            if (team == null) {
                team = sb.registerNewTeam(teamName);
            }

            // Moves the target into this team
            if (!team.hasEntry(target.getName())) {
                for (Team oldTeam : sb.getTeams()) {
                    if (oldTeam.hasEntry(target.getName())) {
                        oldTeam.removeEntry(target.getName());
                    }
                }
                team.addEntry(target.getName());
            }

            // Prefix and suffix from the LuckPerms placeholders
            String prefix = PlaceholderEngine.parse("%luckperms_prefix%", target);
            String suffix = PlaceholderEngine.parse("%luckperms_suffix%", target);

            // A placeholder that comes back unchanged was not resolved, so the prefix falls back
            // to gray and the suffix to empty.
            if (prefix.equals("%luckperms_prefix%")) prefix = "&7";
            if (suffix.equals("%luckperms_suffix%")) suffix = "";

            // Prefix and suffix belong to the team, so when several players share a team it keeps
            // the values of whichever of them the loop reached last.
            team.setPrefix(ChatColor.translateAlternateColorCodes('&', prefix));
            team.setSuffix(ChatColor.translateAlternateColorCodes('&', suffix));

            // Collision and name-tag visibility
            boolean collision = plugin.getConfig().getBoolean("scoreboard-teams.enable-collision", true);
            team.setOption(Team.Option.COLLISION_RULE,
                    collision ? Team.OptionStatus.ALWAYS : Team.OptionStatus.NEVER);

            boolean invisibleTags = plugin.getConfig().getBoolean("scoreboard-teams.invisible-nametags", false);
            team.setOption(Team.Option.NAME_TAG_VISIBILITY,
                    invisibleTags ? Team.OptionStatus.NEVER : Team.OptionStatus.ALWAYS);
        }
    }
}
