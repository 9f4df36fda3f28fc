/*
 * Timer task that forwards each tick to its Settings screen's onTimerTick.
 */
package unnamed;

import java.util.TimerTask;

final class TickTask extends TimerTask {
	private Settings settings;

	TickTask(Settings settings) {
		this.settings = settings;
	}

	public final void run() {
		settings.onTimerTick();
	}
}
