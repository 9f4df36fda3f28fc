package unnamed;

/*
 * FinalClass for Fetching the Ads from server.
 */
final class AdFetchTask implements Runnable
{

    private AdCanvas owner;

    AdFetchTask(AdCanvas owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        AdCanvas.fetchAd(owner);
    }
}
