// Stand-in: not Paper's real class.
package org.bukkit.scheduler;

/** A task: it runs at its tick and, with a period, again every period ticks until cancelled. */
public class BukkitTask {

    final Runnable body;
    final long period;
    long nextTick;
    private boolean cancelled;

    BukkitTask(Runnable body, long nextTick, long period) {
        this.body = body;
        this.nextTick = nextTick;
        this.period = period;
    }

    public boolean isCancelled() { return cancelled; }
    public void cancel() { cancelled = true; }
}
