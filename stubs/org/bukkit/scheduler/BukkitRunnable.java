// Stand-in for the Bukkit API's BukkitRunnable: a task that the stand-in server runs in its ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private long dueTick;
    private long period;
    private boolean cancelled;

    public void runTask(JavaPlugin plugin) {
        runTaskLater(plugin, 1);
    }

    public void runTaskLater(JavaPlugin plugin, long delay) {
        runTaskTimer(plugin, delay, 0);
    }

    /**
     * A period of 0 runs once here; Bukkit repeats every tick.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.dueTick = Bukkit.getServer().getCurrentTick() + Math.max(1, delay);
        this.period = period;
        Bukkit.getServer().schedule(this);
    }

    public void cancel() {
        cancelled = true;
    }

    // Runs the task when it is due at this tick; false once it will not run again
    public boolean tick(long currentTick) {
        if (!cancelled && currentTick >= dueTick) {
            run();
            dueTick += period;
        }
        return !cancelled && dueTick > currentTick;
    }
}
