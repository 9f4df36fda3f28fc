/*
 * Shows a two-stage splash on a full-screen canvas with a fixed 640 by 360 size, driven by a
 * one-second timer that repaints it. Each paint advances frameCounter: the logo on black comes
 * first, then the splash image, then control passes to AppController.checkRegistration and the
 * timer stops. The static size set here is read by MenuCanvas.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.AppController;

/* Splash Canvas */
/* This Canvas class is instantiated as an object of the MIDlet class. */
/* The canvas is used to display a splash screen and the icon at the beginning of the application. */


public final class SplashCanvas extends Canvas
{
	
    public SplashCanvas(StartMidlet midlet)
    {
        setFullScreenMode(true);
        this.midlet = midlet;
	font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	// These static sizes are fixed, not read from the canvas, and they are the values that
	// MenuCanvas copies.
	screenWidth = 640; 
	screenHeight = 360;
    }

    private StartMidlet midlet;
    private int frameCounter =0;
    public static int screenWidth=0, screenHeight=0;
   

     private Timer timer;

    private void stopTimer()
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    Font font;
    protected final void showNotify()                 
    {
        if (timer == null)
        {
            timer = new Timer();
        
            // Repaints start at once and repeat every second; the null check keeps a single timer
            // running at a time.
            timer.schedule (new SplashTimerTask(this), 0, 1000);
        }
    }

    protected final void hideNotify()
    {
        stopTimer();
    }
    
    protected final void paint(Graphics g)
    {
	g.setFont(font);

	// frameCounter counts paint calls, not seconds: calls 0 and 1 show the logo, calls 2 to 5 the
	// splash image, and from 6 on the registration check runs and the timer stops. A paint
	// requested by the system advances it too.
	if(frameCounter <2){
	   	g.setColor(0,0,0);
		g.fillRect(0,0, screenWidth, screenHeight);	
        	g.drawImage(midlet.images.logoImage, screenWidth/2, screenHeight/2, Graphics.HCENTER|Graphics.VCENTER);

		g.setColor(255,255,255);		
		g.drawString("www.appmaker.example", screenWidth/2 - font.stringWidth("www.appmaker.example")/2, screenHeight-50-font.getHeight()/2, 0);		
	}
	else if(frameCounter >=2 && frameCounter <6){
		g.drawImage(midlet.images.splashImage, screenWidth/2, screenHeight/2, Graphics.HCENTER|Graphics.VCENTER);
	}
	else{
		// Because frameCounter keeps growing, any later paint of this canvas calls
		// checkRegistration again.
		AppController.checkRegistration();
		    stopTimer();
	}
	    frameCounter++;
     }
}
