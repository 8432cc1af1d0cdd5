/*
 * Periodic runnable that refreshes lobby visuals: tab list header and footer, rank teams, floating
 * text under each player's name, a ping column in the tab list and an animated sidebar. Each run
 * reads the config and advances the title animation, then schedules one server-thread task that
 * loops over every viewer. That task gives any viewer still on the main scoreboard a private
 * board, applies each enabled module to it and unregisters the objective of any disabled module.
 * Below-name text displays are tracked in a static map from player id to display entity id, which
 * the public static removeCustomTag also clears.
 */
package com.lordavia.oglobby.tasks;

import com.lordavia.oglobby.OGLobby;
import com.lordavia.oglobby.utils.PlaceholderEngine;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.entity.Display;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.TextDisplay;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.RenderType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Transformation;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class DisplayTask implements Runnable {

    private final OGLobby plugin;
    /**
     * The title index and run counter persist between runs, and only run() itself changes them,
     * outside the scheduled task.
     */
    private int titleIndex = 0;
    private int runs = 0;
    /**
     * Holds at most one tag per player, mapping the player's UUID to the UUID of the text display
     * riding them; it is static so removeCustomTag works without an instance.
     */
    private static final HashMap<UUID, UUID> customTags = new HashMap<>();

    public DisplayTask(OGLobby plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        // The title interval below is counted in calls to run(), not in server ticks.
        runs++;

        // Module switches
        boolean sbEnabled = plugin.getConfig().getBoolean("modules.animated-scoreboard");
        boolean tabEnabled = plugin.getConfig().getBoolean("modules.tablist");
        boolean teamsEnabled = plugin.getConfig().getBoolean("scoreboard-teams.enabled", true);
        boolean listObjEnabled = plugin.getConfig().getBoolean("playerlist-objective.enabled", false);
        boolean belowNameEnabled = plugin.getConfig().getBoolean("belowname-objective.enabled", false);

        // Rotate Title
        List<String> titles = plugin.getConfig().getStringList("scoreboard-settings.title.lines");
        int titleInterval = plugin.getConfig().getInt("scoreboard-settings.title.update-interval-ticks", 4);
        // The title advances once every titleInterval runs. With interval 4 and three titles, the
        // index moves to 1, 2, 0 at runs 4, 8, 12.
        if (runs % titleInterval == 0 && !titles.isEmpty()) {
            titleIndex = (titleIndex + 1) % titles.size();
        }
        // The extra modulo keeps the index in range if the list shrank: with index 2 and two
        // titles now configured, entry 0 is shown.
        final String rawTitle = titles.isEmpty() ? "" : titles.get(titleIndex % titles.size());

        // Load configured lines and header/footer strings
        final List<String> rawLines = plugin.getConfig().getStringList("scoreboard-settings.lines");
        final List<String> headerLines = plugin.getConfig().getStringList("tablist-settings.header");
        final List<String> footerLines = plugin.getConfig().getStringList("tablist-settings.footer");

        // The per-viewer work runs as one task on the server thread
        Bukkit.getScheduler().runTask(plugin, () -> {
            for (Player viewer : Bukkit.getOnlinePlayers()) {
                if (!viewer.isOnline()) continue;

                Scoreboard sb = viewer.getScoreboard();
                // The main scoreboard is shared by every player, so a viewer still on it gets a
                // fresh board of their own before any objective or team is written.
                if (sb == Bukkit.getScoreboardManager().getMainScoreboard()) {
                    sb = Bukkit.getScoreboardManager().getNewScoreboard();
                    viewer.setScoreboard(sb);
                }

                // Tab list header and footer
                if (tabEnabled) {
                    StringBuilder headerBuilder = new StringBuilder();
                    for (int i = 0; i < headerLines.size(); i++) {
                        headerBuilder.append(PlaceholderEngine.parse(headerLines.get(i), viewer));
                        // A newline goes only between lines, so header lines "A" and "B" become
                        // "A\nB" with no trailing newline, and an empty list gives an empty
                        // header.
                        if (i < headerLines.size() - 1) headerBuilder.append("\n");
                    }

                    StringBuilder footerBuilder = new StringBuilder();
                    for (int i = 0; i < footerLines.size(); i++) {
                        footerBuilder.append(PlaceholderEngine.parse(footerLines.get(i), viewer));
                        if (i < footerLines.size() - 1) footerBuilder.append("\n");
                    }

                    viewer.setPlayerListHeaderFooter(headerBuilder.toString(), footerBuilder.toString());
                }

                // Name-tag teams
                if (teamsEnabled) {
                    // Teams live on each scoreboard, so every viewer's board receives all players'
                    // teams.
                    plugin.getTeamEngine().updateTeams(viewer, sb);
                }

                // Below-name tags, text displays riding each player
                if (belowNameEnabled) {
                    String rawText = plugin.getConfig().getString("belowname-objective.text", "&a&lOGNetwork &7Lobby");
                    // Tags are world entities shared by everyone, yet this loop runs once per
                    // viewer, so each tag's text is set once per viewer each run; getOrCreateTag
                    // reuses a tracked tag, so each player gets only one.
                    for (Player target : Bukkit.getOnlinePlayers()) {
                        if (!target.isOnline()) {
                            removeCustomTag(target);
                            continue;
                        }

                        TextDisplay tag = getOrCreateTag(target);
                        if (tag != null) {
                            String processed = PlaceholderEngine.parse(rawText, target);
                            tag.setText(ChatColor.translateAlternateColorCodes('&', processed));
                        }
                    }
                } else {
                    // Clean up any active tags if module gets disabled
                    for (Player target : Bukkit.getOnlinePlayers()) {
                        removeCustomTag(target);
                    }
                }

                // Ping in the tab list
                if (listObjEnabled) {
                    Objective listObj = sb.getObjective("tab_list_obj");
                    if (listObj == null) {
                        // A dummy criterion means the scores change only when set here, and the
                        // integer render type shows them as plain numbers.
                        listObj = sb.registerNewObjective("tab_list_obj", "dummy", "ping", RenderType.INTEGER);
                        listObj.setDisplaySlot(DisplaySlot.PLAYER_LIST);
                    }

                    // Every online player's ping goes onto this viewer's board
                    for (Player target : Bukkit.getOnlinePlayers()) {
                        int ping = target.getPing();
                        // A negative ping is shown as 0.
                        listObj.getScore(target.getName()).setScore(ping < 0 ? 0 : ping);
                    }
                } else {
                    // Cleanup player list display slots if module gets disabled
                    Objective listObj = sb.getObjective("tab_list_obj");
                    if (listObj != null) {
                        listObj.unregister();
                    }
                }

                // Sidebar
                if (sbEnabled) {
                    String parsedTitle = PlaceholderEngine.parse(rawTitle, viewer);
                    Objective obj = sb.getObjective("hub_board");

                    if (obj == null) {
                        // The objective is created on first use with the current title; later runs
                        // only replace the display name, which is what animates the title.
                        obj = sb.registerNewObjective("hub_board", "dummy", parsedTitle);
                        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
                    } else {
                        obj.setDisplayName(parsedTitle);
                    }

                    Set<String> targetLines = new HashSet<>();
                    // Scores count down from the line count, so the first configured line gets the
                    // highest score and is drawn at the top; with three lines the scores are 3, 2
                    // and 1.
                    int currentScoreSlot = rawLines.size();

                    for (String line : rawLines) {
                        String cleanLine = PlaceholderEngine.parse(line, viewer);

                        // Replace blank lines with a unique color code sequence so each entry stays distinct
                        if (cleanLine.isEmpty() || cleanLine.trim().isEmpty()) {
                            // Each blank line is keyed by its score slot, so with five lines a
                            // blank third line becomes ChatColor.values()[3] followed by reset,
                            // which differs from a blank at any other slot.
                            cleanLine = ChatColor.values()[currentScoreSlot] + "" + ChatColor.RESET;
                        }

                        // Truncate entries to 40 characters
                        if (cleanLine.length() > 40) {
                            cleanLine = cleanLine.substring(0, 40);
                        }

                        // Two lines that end up with the same text share one entry, so only the
                        // later, lower score is kept and a single row is shown.
                        targetLines.add(cleanLine);
                        obj.getScore(cleanLine).setScore(currentScoreSlot);
                        currentScoreSlot--;
                    }

                    // Reset the entries that are no longer among the lines
                    for (String entry : sb.getEntries()) {
                        // Only this objective's score is reset, so the ping scores of player names
                        // on the same board stay.
                        if (!targetLines.contains(entry) && obj.getScore(entry).isScoreSet()) {
                            obj.getScore(entry).resetScore();
                        }
                    }
                } else {
                    // Unregistering removes the sidebar from this viewer's board entirely.
                    Objective obj = sb.getObjective("hub_board");
                    if (obj != null) {
                        obj.unregister();
                    }
                }
            }
        });
    }

    /**
     * Returns the tracked display while it can still be found and is valid; otherwise spawns a new
     * one at the player, styles it, mounts it and overwrites the map entry, so a tag that was
     * removed or unloaded is replaced on the next call.
     */
    private TextDisplay getOrCreateTag(Player player) {
        UUID tagUid = customTags.get(player.getUniqueId());
        if (tagUid != null) {
            Entity entity = Bukkit.getEntity(tagUid);
            if (entity instanceof TextDisplay tag && tag.isValid()) {
                return tag;
            }
        }

        // Spawn new text display and mount it onto the player body
        TextDisplay textDisplay = (TextDisplay) player.getWorld().spawnEntity(player.getLocation(), EntityType.TEXT_DISPLAY);
        // A centred billboard keeps the text turned toward whoever looks at it.
        textDisplay.setBillboard(Display.Billboard.CENTER);
        textDisplay.setShadowed(true);
        textDisplay.setBackgroundColor(Color.fromARGB(0, 0, 0, 0)); // Clean transparent background
        // Only the translation is set, lowering the text by 0.25 from the mount point, with no
        // rotation and a scale of 1.
        textDisplay.setTransformation(new Transformation(
                new Vector3f(0, -0.25f, 0), // Sits below the head/name tag
                new Quaternionf(),
                new Vector3f(1, 1, 1),
                new Quaternionf()
        ));

        // Marks it as OGLobby's tag
        textDisplay.setMetadata("oglobby_tag", new FixedMetadataValue(plugin, true));
        // As a passenger the display moves with the player without being teleported each run.
        player.addPassenger(textDisplay);

        customTags.put(player.getUniqueId(), textDisplay.getUniqueId());
        return textDisplay;
    }

    /**
     * The map entry is removed first, so a second call does nothing; if no entity with the stored
     * id is found, only the mapping is dropped.
     */
    public static void removeCustomTag(Player player) {
        UUID tagUid = customTags.remove(player.getUniqueId());
        if (tagUid != null) {
            Entity entity = Bukkit.getEntity(tagUid);
            if (entity != null) {
                player.removePassenger(entity);
                entity.remove();
            }
        }
    }
}
