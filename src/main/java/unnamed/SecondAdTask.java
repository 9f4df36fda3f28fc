/*
 * Runs the second-slot loader on its thread only while AppMidlet.adsEnabled is set; otherwise
 * nothing changes.
 */
package unnamed;

/**
 * <code>Runnable</code> that loads the second ads of the
 * <code>Settings</code> canvas in the background.
 */
final class SecondAdTask implements Runnable
{
	private Settings canvas;

	SecondAdTask(Settings canvas)
	{
		this.canvas = canvas;
	}

	public final void run()
	{
		synchronized (this)
		{
			if (AppMidlet.adsEnabled)
			{
				Settings.loadSecondAds(canvas);
			}
		}
	}
}
