// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private long ticks;

    /**
     * No check stops scheduling the same runnable twice, where Bukkit throws
     * IllegalStateException, and no task handle is returned.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        Bukkit.getScheduler().schedule(() -> {
            if (++ticks >= delay && (ticks - delay) % period == 0) {
                run();
            }
        });
    }
}
