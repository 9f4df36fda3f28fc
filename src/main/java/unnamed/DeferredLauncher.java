/*
 * Runnable that, when run, opens the midlet's main screen only if AppMidlet.connected is true at
 * that moment.
 */
package unnamed;

final class DeferredLauncher implements Runnable
{
    private AppMidlet midlet;
    
    DeferredLauncher(AppMidlet midlet)
    {
        this.midlet = midlet;
    }
    
    public final void run() 
    {
        synchronized(this) 
        {
            if(AppMidlet.connected)
            {
                midlet.openMain();
            }
        }
    }
}
