/*
 * Plays the two drum samples from wav resources in the jar, one at a time. Each play call first
 * stops and closes whichever player exists, then builds a fresh Player for its own sample,
 * realizes and prefetches it, and starts it. The two fields hold the current players and are set
 * to null once closed.
 */
package app;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/* Sound Player */
/* This class allows the application to play sound objects in response to user interaction with the touchscreen. */



final class SoundPlayer implements PlayerListener{

    private Player treblePlayer;
    private Player bassPlayer;
    		
	public SoundPlayer(StartMidlet midlet){


	}
	public final void playTreble(){
	    
	    System.gc();
	    try
	    {
		// Both players are stopped first, so a new hit cuts off any sound still playing, whether
		// treble or bass.
		if(bassPlayer != null)
		{
			stopBass();
		}

		if(treblePlayer != null)
		{
			stopTreble();
		}

		try
		{
			treblePlayer = Manager.createPlayer(getClass().getResourceAsStream("/dhol-treble.wav"),"audio/x-wav");
			if(treblePlayer != null)
			{
					// A loop count of 1 plays the clip once; realize and prefetch load it before
					// start.
					treblePlayer.setLoopCount(1);
					treblePlayer.realize();
					treblePlayer.prefetch();
			}
		}
		catch(Exception e){ e.printStackTrace(); return; }
		// Reached only when creation succeeded, since the inner catch returns early.
		treblePlayer.start();
	    }catch (Exception e) {e.printStackTrace();}
	  
}

	public final void playBass(){

			     System.gc();
				try{

		       if(treblePlayer != null)
		       {
					stopTreble();
		       }
		       
		       if(bassPlayer != null)
		       {
					stopBass();
		       }

			try
			{
			bassPlayer = Manager.createPlayer(getClass().getResourceAsStream("/dhol bass.wav"),"audio/x-wav");

				if(bassPlayer != null)
				{
						bassPlayer.setLoopCount(1);
						bassPlayer.realize();
						bassPlayer.prefetch();
				}
			}
			catch(Exception e){ e.printStackTrace(); return; }

		bassPlayer.start();

	} catch (Exception e) {e.printStackTrace();}
}


    private void stopBass()
    {
    	try
	{
		if(bassPlayer == null)
		{
	            return;
		}
		// If stop throws a MediaException, the remaining calls are skipped and the field keeps the
		// old player, so the next play call tries to stop it again.
		bassPlayer.stop();
		bassPlayer.deallocate();
		bassPlayer.close();
		bassPlayer = null;
	}
	catch(MediaException e)
	{
            e.printStackTrace();
	}
     } 

    private void stopTreble()
    {
    	try
	{
		if(treblePlayer == null)
		{
	            return;
		}
		treblePlayer.stop();
		treblePlayer.deallocate();
		treblePlayer.close();
		treblePlayer = null;
	}
	catch(MediaException e)
	{
           e.printStackTrace();
	}
     } 

	 
	public void playerUpdate(Player player, String event, Object eventData) {}

} //end of class
