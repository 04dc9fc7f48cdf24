package main;

/**
 * Measures the server's ticks per second. AC schedules it to run on every tick.
 */
public class Lagg implements Runnable {
	// The time of each of the last 21 ticks, so the TPS is measured over 20 ticks.
	private static final long[] TICKS = new long[21];
	private static int count = 0;

	public static double getTPS() {
		if (count < TICKS.length) {
			return 20;
		}
		// The newest slot minus the oldest spans 20 ticks, so 20 ticks in 1000 ms gives 20 TPS.
		long elapsed = TICKS[(count - 1) % TICKS.length] - TICKS[count % TICKS.length];
		return (TICKS.length - 1) * 1000D / elapsed;
	}

	public void run() {
		TICKS[count++ % TICKS.length] = System.currentTimeMillis();
	}
}
