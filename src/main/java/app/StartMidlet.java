package app;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AppController;

/* StartMidlet */
/* Entry MIDlet of the application. */
/* It creates the images, the splash and menu canvases, the button layer and the sound player, */
/* sets up the ad helper and shows the splash screen. */


public class StartMidlet extends MIDlet {

    /* Display and Displayable objects: */
    public javax.microedition.lcdui.Display display;
    public SplashCanvas splashCanvas;
    public MenuCanvas menuCanvas;
    /* end Display and Displayable objects */

    /* Image and sound objects: */
    public ImageAssets images = new ImageAssets();
    ButtonLayer buttons;
    SoundPlayer sound;
    /* end Image and sound objects */
    
	public StartMidlet(){
		display = Display.getDisplay(this); //Loads an instance of display inside this MIDlet.
		splashCanvas = new SplashCanvas(this); //Loads an instance of the splash screen class.
		menuCanvas = new MenuCanvas(this); //Loads an instance of the menu class.
		buttons = new ButtonLayer();
		sound = new SoundPlayer(this);
	
	
		adHelper = new AppController(this, menuCanvas);

		AppController.layoutBanner(640,360, 2, 360);
		AppController.setReferenceSize(640, 360);
		AppController.setTextColor(16554208);
		AppController.setWhiteColor(16329178);
		AppController.setBlackColor(464624);

		if (AppController.hasAds()) {
			AppController.showInterstitialThen(splashCanvas);	
		}
		else{		
			display.setCurrent(splashCanvas);
		}
	}

    	public void destroyApp(boolean unconditional) { //This method is to terminate the MIDlet. A standard MIDlet method.
        notifyDestroyed(); //A standard MIDlet method. 
    	}

    	protected void pauseApp() { //This is a standard MIDlet method.
        /*You may want to pause threads and free up resources in your implementation, however, that is currently not covered in this code. */
    	}

    	protected void startApp() { //This is a standard MIDlet method. 
        /*You may want to restart threads when the MIDlet is restarted in your implementation, however, that is currently not covered in this code. */
    	}

	private AppController adHelper;
	public final void showAbout(){

		AppController.showInfoMenu();
	}

	public static void removeAds(){

		AppController.openUpgrade();
	}

	public static void showFreeApps(){

		AppController.openFreeApps();
	}

}
