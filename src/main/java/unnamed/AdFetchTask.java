package unnamed;

/*
 * Fetches the full-screen ad from the server off the event thread.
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
