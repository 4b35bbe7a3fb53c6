/* Stand-in for the Bukkit API (stubs/): sync tasks, run by the host's clock (runTicks). */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Tasks run only when the host calls runTicks, and the plugin argument is ignored, while Bukkit's
 * scheduler rejects a null or disabled plugin.
 */
public class BukkitScheduler {
    private static class Task {
        final Runnable runnable;
        final long period;
        long due;

        Task(Runnable runnable, long due, long period) {
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<Task>();
    private long tick;
    private int lastId;

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return scheduleSyncRepeatingTask(plugin, task, delay, 0);
    }

    /** Delay 0 runs on the next tick; a period of 0 runs once. */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, tick + Math.max(delay, 1), period));
        return ++lastId;
    }

    public void runTicks(long ticks) {
        for (long i = 0; i < ticks; i++) {
            tick++;
            for (Task task : new ArrayList<Task>(tasks)) {
                if (task.due == tick) {
                    task.runnable.run();
                    if (task.period > 0) {
                        task.due += task.period;
                    } else {
                        tasks.remove(task);
                    }
                }
            }
        }
    }
}
