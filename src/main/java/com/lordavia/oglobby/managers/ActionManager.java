/*
 * Runs configured action lists for a player. run checks its input and hands off to runFrom, which
 * walks the list and passes each line to execute; execute fills in placeholders and then picks a
 * branch by the line's prefix. A delay entry ends the current loop and schedules runFrom to resume
 * at the next index after the given ticks. The scheduled task holds the same list and player, and
 * the remaining entries run only if the player is still online then. The plugin reference supplies
 * the scheduler owner, logger, config and GUI manager.
 */
package com.lordavia.oglobby.managers;

import com.lordavia.oglobby.OGLobby;
import com.lordavia.oglobby.utils.ColorUtil;
import com.lordavia.oglobby.utils.PlaceholderUtil;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Executes action strings such as:
 *   player: /spawn
 *   console: lp user %player_name% group set default
 *   message: &aWelcome!
 *   sound: ENTITY_PLAYER_LEVELUP
 *   gui: food-menu
 *   delay:20
 * Actions run in order; a "delay:N" action pauses the SAME action list for N ticks.
 */
public class ActionManager {

    private final OGLobby plugin;

    public ActionManager(OGLobby plugin) {
        this.plugin = plugin;
    }

    /**
     * Returns quietly on a null or empty list or a null player, so callers can pass config lists
     * straight in.
     */
    public void run(Player player, List<String> actions) {
        if (actions == null || actions.isEmpty() || player == null) return;
        runFrom(player, actions, 0);
    }

    /**
     * startIndex is 0 when called from run and i + 1 when resuming after a delay. Null or blank
     * entries are skipped and do not count as actions.
     */
    private void runFrom(Player player, List<String> actions, int startIndex) {
        for (int i = startIndex; i < actions.size(); i++) {
            String raw = actions.get(i);
            if (raw == null || raw.isBlank()) continue;
            String line = raw.trim();

            // The prefix test ignores case, and substring(6) drops exactly the six prefix
            // characters. For example, "Delay: 40" gives 40 ticks and resumes at the next index,
            // while "delay:abc" falls back to 0 ticks and still hands the rest of the list to the
            // scheduler.
            if (line.toLowerCase().startsWith("delay:")) {
                long ticks = parseLong(line.substring(6).trim(), 0L);
                int next = i + 1;
                Bukkit.getScheduler().runTaskLater(plugin, () -> {
                    if (player.isOnline()) runFrom(player, actions, next);
                }, ticks);
                // Returning here is what pauses the list; without it the later actions would also
                // run straight away.
                return;
            }
            execute(player, line);
        }
    }

    /**
     * Placeholders are applied before the prefix test, so a resolved placeholder can affect which
     * branch matches. The lowercased copy is used only for matching, and the original-case text is
     * what gets run or sent.
     */
    private void execute(Player player, String line) {
        String parsed = PlaceholderUtil.apply(line, player);
        String lower = parsed.toLowerCase();

        if (lower.startsWith("player:")) {
            String cmd = parsed.substring(7).trim();
            // A leading slash is stripped because performCommand takes the command without it, so
            // "player: /spawn" runs "spawn" as the player.
            if (cmd.startsWith("/")) cmd = cmd.substring(1);
            if (!cmd.isEmpty()) player.performCommand(cmd);

        } else if (lower.startsWith("console:")) {
            String cmd = parsed.substring(8).trim();
            if (!cmd.isEmpty()) Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);

        } else if (lower.startsWith("message:")) {
            String msg = parsed.substring(8).trim();
            player.sendMessage(ColorUtil.parse(msg));

        } else if (lower.startsWith("sound:")) {
            // Sound names are uppercased to match the enum constants. An unknown name makes
            // valueOf throw, which is logged and does not stop the rest of the list.
            String soundName = parsed.substring(6).trim().toUpperCase();
            try {
                player.playSound(player.getLocation(), Sound.valueOf(soundName), 1f, 1f);
            } catch (IllegalArgumentException e) {
                plugin.getLogger().warning("Invalid sound in action config: " + soundName);
            }

        } else if (lower.startsWith("gui:")) {
            // Module gate: if the GUI selector is disabled, gui: actions are ignored
            if (!plugin.getConfig().getBoolean("modules.gui-selector", true)) return;
            String guiName = parsed.substring(4).trim();
            plugin.getGuiManager().open(player, guiName);

        } else if (lower.equals("close")) {
            // Matches only when the whole line is "close", in any case.
            player.closeInventory();

        } else {
            // Fallback: treat as a console command
            if (!parsed.isBlank()) {
                // Any line with no recognised prefix, such as "say hi", runs as a console command.
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), parsed);
            }
        }
    }

    /**
     * Returns the fallback for any text that is not a number, instead of throwing.
     */
    private long parseLong(String s, long fallback) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
