// Stand-in: not Paper's real class.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks on the server's ticks; a delay under one tick runs on the next tick. */
public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    public BukkitTask runTaskLater(JavaPlugin plugin, Runnable task, long delay) { return runTaskTimer(plugin, task, delay, 0); }

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(task, currentTick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    /** One tick: every task due now runs, in the order it was scheduled. */
    public void tick() {
        currentTick++;
        for (BukkitTask task : List.copyOf(tasks)) {
            if (task.isCancelled() || task.nextTick > currentTick) continue;
            try {
                task.body.run();
            } catch (Throwable e) {
                // As Bukkit does: the error is logged, and the task and the clock go on.
                Logger.getLogger("Scheduler").log(Level.SEVERE, "A scheduled task generated an exception", e);
            }
            if (task.period > 0) task.nextTick = currentTick + task.period;
            else task.cancel();
        }
        tasks.removeIf(BukkitTask::isCancelled);
    }
}
