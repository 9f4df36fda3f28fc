/*
 * Timer task whose every run only asks the splash canvas to repaint, which drives its frame count.
 */
package app;

import java.util.TimerTask;

final class SplashTimerTask extends TimerTask {

    private SplashCanvas canvas;

    public SplashTimerTask(SplashCanvas canvas) {
        
        this.canvas = canvas;
    }

    public final void run() {

        canvas.repaint();
    }
}
