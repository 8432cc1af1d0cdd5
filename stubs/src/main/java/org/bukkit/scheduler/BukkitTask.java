// Stand-in: not Paper's real class.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

/** A task: it runs at its tick and, with a period, again every period ticks until cancelled. */
public class BukkitTask {

    final JavaPlugin owner;
    final Runnable body;
    final long period;
    long nextTick;
    private boolean cancelled;

    BukkitTask(JavaPlugin owner, Runnable body, long nextTick, long period) {
        this.owner = owner;
        this.body = body;
        this.nextTick = nextTick;
        this.period = period;
    }

    public boolean isCancelled() { return cancelled; }
    public void cancel() { cancelled = true; }
}
