/*
 * Timer task that forwards each scheduled run to MenuCanvas.onTick on the timer thread.
 */
package app;

import java.util.TimerTask;

final class MenuTimerTask extends TimerTask {
    private MenuCanvas menu;

    public MenuTimerTask(MenuCanvas menu) {
        
        this.menu = menu;
    }

    public final void run() {
        menu.onTick();
    }
}
