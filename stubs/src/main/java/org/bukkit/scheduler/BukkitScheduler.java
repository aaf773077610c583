// Stand-in for the Spigot server API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

// Time moves only when runTicks is called, 20 ticks a second. A task due now runs on the next tick.
public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<>();
	private long currentTick;

	public synchronized BukkitTask runTask(Plugin plugin, Runnable task) {
		return runTaskTimer(plugin, task, 0, -1);
	}

	public synchronized BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		BukkitTask scheduled = new BukkitTask(task, currentTick + delay, period);
		tasks.add(scheduled);
		return scheduled;
	}

	public void runTicks(long ticks) {
		for (long i = 0; i < ticks; i++) {
			List<BukkitTask> due;
			synchronized (this) {
				currentTick++;
				tasks.removeIf(task -> task.cancelled);
				due = new ArrayList<>(tasks);
			}
			for (BukkitTask task : due) {
				if (!task.cancelled && task.nextRun <= currentTick) {
					// A throwing task propagates here, while Spigot logs it and keeps ticking.
					task.runnable.run();
					if (task.period < 0) {
						task.cancel();
					}
					task.nextRun = currentTick + task.period;
				}
			}
		}
	}
}
