// Stand-in for Bukkit's scheduler, written from AC's calls: runs repeating and delayed tasks on ticks,
// and async tasks on threads of their own.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<long[]> times = new ArrayList<long[]>();
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private final List<Thread> async = new ArrayList<Thread>();
	private volatile long currentTick;

	public long getCurrentTick() {
		return currentTick;
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		times.add(new long[] {currentTick + Math.max(1, delay), period});
		tasks.add(task);
		return tasks.size();
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	/**
	 * Returns nothing, where Bukkit returns the BukkitTask.
	 */
	public void runTaskAsynchronously(Plugin plugin, Runnable task) {
		Thread thread = new Thread(() -> run(task));
		thread.setDaemon(true);
		async.add(thread);
		thread.start();
	}

	/** Waits for the async tasks begun so far to end. */
	public void awaitAsync() throws InterruptedException {
		for (Thread thread : new ArrayList<Thread>(async)) {
			thread.join();
		}
	}

	/** One tick: runs each task that is due; a delayed one runs once. */
	public void tick() {
		currentTick++;
		for (int i = 0; i < tasks.size(); i++) {
			long[] time = times.get(i);
			if (time[0] == currentTick) {
				Runnable task = tasks.get(i);
				time[0] += time[1];
				if (time[1] == 0) {
					times.remove(i);
					tasks.remove(i--);
				}
				run(task);
			}
		}
	}

	/** A task that throws is printed, as the server logs it, and the others go on. */
	private static void run(Runnable task) {
		try {
			task.run();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}
}
