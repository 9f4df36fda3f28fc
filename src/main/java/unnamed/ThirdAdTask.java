/*
 * Thread body loading the third ad slot while AppMidlet.adsEnabled is true.
 */
package unnamed;

final class ThirdAdTask
		implements Runnable
{
	private Settings canvas;

	ThirdAdTask(Settings canvas)
	{
		this.canvas = canvas;
	}

	public final void run()
	{
		synchronized (this)
		{
			if (AppMidlet.adsEnabled)
			{
				Settings.loadThirdAds(canvas);
			}
		}
	}
}
