package unnamed;

import java.util.TimerTask;

/*
 * AdAnimationTask class to animate the loading dots of the ad screen
 */
final class AdAnimationTask extends TimerTask
{

    private AdCanvas owner;

    AdAnimationTask(AdCanvas owner)
    {
        this.owner = owner;
    }

    /**
     * Animation Task Run Method
     */
    public final void run()
    {
        AdCanvas.updateDots(owner);
    }
}
