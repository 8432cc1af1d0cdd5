/*
 * Refreshes lobby displays on each call. It rereads the config every run, rotates the sidebar
 * title every few runs, then pushes the rendered title, sidebar lines and tab header and footer to
 * each online player, updates the ping objective on a slower interval, and finally refreshes all
 * holograms.
 */
package com.lordavia.oglobby.tasks;

import com.lordavia.oglobby.OGLobby;
import com.lordavia.oglobby.utils.PlaceholderUtil;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class UpdateTask implements Runnable {

    private final OGLobby plugin;
    /**
     * Both intervals are counted in calls to run.
     */
    private int runs = 0;
    private int titleIndex = 0;

    public UpdateTask(OGLobby plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        runs++;
        List<String> titles = plugin.getConfig().getStringList("scoreboard-settings.title.lines");
        // Clamping to at least 1 keeps the modulo from dividing by zero when the config holds 0 or
        // a negative value.
        int titleInterval = Math.max(1, plugin.getConfig().getInt("scoreboard-settings.title.update-interval-ticks", 10));

        if (!titles.isEmpty() && runs % titleInterval == 0) {
            // With 3 titles and an interval of 10, the index moves to 1 at run 10, 2 at run 20 and
            // 0 at run 30.
            titleIndex = (titleIndex + 1) % titles.size();
        }

        // The extra modulo keeps the index in range if a reloaded config has fewer titles than
        // before.
        String rawTitle = titles.isEmpty() ? "" : titles.get(titleIndex % titles.size());
        List<String> sidebarLines = plugin.getConfig().getStringList("scoreboard-settings.lines");
        List<String> headerLines  = plugin.getConfig().getStringList("tablist-settings.header");
        List<String> footerLines  = plugin.getConfig().getStringList("tablist-settings.footer");
        int pingInterval = Math.max(1, plugin.getConfig().getInt("playerlist-objective.update-interval-ticks", 100));
        boolean doPingUpdate = runs % pingInterval == 0;

        for (Player viewer : Bukkit.getOnlinePlayers()) {
            // Placeholders are rendered separately for each viewer.
            Component title = PlaceholderUtil.render(rawTitle, viewer);
            plugin.getScoreboardManager().updateSidebar(viewer, title, sidebarLines);
            plugin.getTabListManager().updateHeaderFooter(viewer, headerLines, footerLines);
            if (doPingUpdate) plugin.getTabListManager().updatePingObjective(viewer);
        }

        plugin.getHologramManager().updateAll();
    }
}
