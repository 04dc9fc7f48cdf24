package main;

/**
 * A millisecond timer: the taken time against the last mark.
 */
public class TimerHelper {
	private long currentMS = 0L;
	protected long lastMS = -1L;

	public void updateMS() {
		currentMS = System.currentTimeMillis();
	}

	public void updateLastMS() {
		lastMS = System.currentTimeMillis();
	}

	/**
	 * Compares against the time of the last updateMS call, not the clock now.
	 */
	public boolean hasTimePassedM(long ms) {
		return currentMS >= lastMS + ms;
	}
}
