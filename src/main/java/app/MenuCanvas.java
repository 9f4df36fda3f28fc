/*
 * Runs the main play screen: a full-screen canvas that draws a background, the corner menu buttons
 * held by the midlet's ButtonLayer and the ad areas, and plays a bass or treble drum sound when a
 * touch lands in one of two circular zones. layoutButtons has to run before the first paint,
 * because it fills and builds the shared ButtonLayer that paint draws through. A press stores the
 * touch in that layer and repaints, draw then picks the touched label, and a release acts on that
 * label and resets the layer. A Timer started in showNotify calls onTick through MenuTimerTask to
 * refresh ads and repaint.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AppController;

/* MenuCanvas */
/* The main screen: draws the background, the menu buttons and the ads, */
/* and plays a drum sound when one of the two drums is touched. */
/* The sizeChanged method repaints the screen when its size changes. */


public final class MenuCanvas extends Canvas {

	public MenuCanvas(StartMidlet midlet){
		this.midlet = midlet;
		setFullScreenMode(true);

		// Copies the fixed size that SplashCanvas set in its constructor, so the splash canvas
		// must be built first; the midlet's splashCanvas field must also already be set for the
		// font line below.
		screenWidth = SplashCanvas.screenWidth;
		screenHeight = SplashCanvas.screenHeight;

		//initializing local variable font with SplashCanvas font
		font = midlet.splashCanvas.font;

		//Setting the hit area of the musical instruments
		bassCenterX = 177;
		bassCenterY = 180;
		bassRadius =  137;
		// Three times the squared radius is compared in pointerPressed with three times the
		// squared distance, so the factor cancels and the test is simply distance < radius. E.g. a
		// touch at (177, 50) is 130 from the bass centre, and 3*130*130 = 50700 < 3*137*137 =
		// 56307, so it counts as a bass hit.
		bassRadiusSq = 3*bassRadius*bassRadius;
		trebleCenterX = 485;
		trebleCenterY = 186;
		trebleRadius =  125;
		trebleRadiusSq = 3*trebleRadius*trebleRadius;
	}

	private StartMidlet midlet;
	private int screenWidth=0, screenHeight=0;

	//Setting the hit area of the musical instruments
	private int bassCenterX = 0, bassCenterY = 0, bassRadius, bassRadiusSq;
	private int trebleCenterX = 0, trebleCenterY=0, trebleRadius, trebleRadiusSq;
	private double bassDistance, trebleDistance;

	//Menu state and the data for the icon buttons.
	private String menuState;
	/**
	 * There is a single state, and menuState is assigned this very array element, which is why the
	 * later == comparisons against menuStates[0] match.
	 */
	private String[] menuStates = {"play_Screen"};
	private String[] buttonLabels;   
	private int buttonCount;    
	private int[] buttonX;          
	private int[] buttonY;          
	private Image[] buttonIcons;
	private Image[] buttonIconsActive;
	private Image[] buttonOverlays;

	private boolean freeAppsEnabled= false;
	private boolean removeAdsEnabled= false;
	private int spareCounter = 0;
	private int bottomAdHeight = 0;
	private int topAdHeight = 0;

	private Font font;
    	/**
    	 * Static, so it is shared by every MenuCanvas instance; onTick passes it on to
    	 * AppController.setActive.
    	 */
    	private static boolean paused = false;

	private int tickCounter = 0;
	private Timer timer;


	/**
	 * Decides which menu buttons exist from the ad and online state, places them in the screen
	 * corners and hands them to the midlet's ButtonLayer; the spare argument is not read. Each
	 * call appends to the buttons already in that layer, and build then copies all of them again.
	 */
	public final void layoutButtons(int spare){

		System.out.println("isBuyAppButtonEnable :"+AppController.isOnline());

		// Both ad heights are capped at 50 pixels, and the capped values offset the buttons and
		// size the ad areas in paint and pointerPressed.
		if(AppController.getOverlayHeight() > 50)
			bottomAdHeight = 50;
		else
			bottomAdHeight = AppController.getOverlayHeight();

		if(AppController.getAdHeight() > 50)
			topAdHeight = 50;
		else
			topAdHeight = AppController.getAdHeight();

		// Remove Ads is enabled only when ads are on and AppController.isOnline() is true, while
		// Free Apps follows hasFreeApps() in both branches.
		if (AppController.hasAds()){

			if (AppController.isOnline())
				removeAdsEnabled = true;
			else
				removeAdsEnabled = false;

			if (AppController.hasFreeApps())
				freeAppsEnabled = true;
			else
				freeAppsEnabled = false;

		}else{

			if (AppController.hasFreeApps())
				freeAppsEnabled = true;
			else
				freeAppsEnabled = false;

			removeAdsEnabled = false;

		}

		//Menu button layer details
		//declarations and assignments
		menuState = menuStates[0];
		// The button count is 4 when both extras are enabled, 3 with Free Apps only, and otherwise
		// 2 (About and Exit), which includes Remove Ads enabled without Free Apps.
		if (menuState.equals(menuStates[0])){
			//main menu values
			if(freeAppsEnabled && removeAdsEnabled){
				       buttonCount = 4;
    			}else if(freeAppsEnabled && !removeAdsEnabled){
				buttonCount = 3;
			}else{
				buttonCount = 2;
			}
		}


		buttonLabels = new String[buttonCount];		
		buttonX = new int[buttonCount];
		buttonY = new int[buttonCount];

		buttonIconsActive = new Image[buttonCount];
		buttonIcons = new Image[buttonCount];
		buttonOverlays  = new Image[buttonCount];

		// Slots are laid out as 0 top-left, 1 bottom-right, 2 bottom-left and 3 top-right, and
		// every offset comes from the width and height of the first active icon.
		if (menuState == menuStates[0]){

			if(freeAppsEnabled && removeAdsEnabled){

				buttonIconsActive[0] = midlet.images.menuIconActive4;
				buttonIconsActive[2] = midlet.images.menuIconActive3;
				buttonIconsActive[1] = midlet.images.menuIconActive2;
				buttonIconsActive[3] = midlet.images.menuIconActive1;

				buttonIcons[0] = midlet.images.menuIcon4;
				buttonIcons[2] = midlet.images.menuIcon3;
				buttonIcons[1] = midlet.images.menuIcon2;
				buttonIcons[3] = midlet.images.menuIcon1;

				buttonOverlays[3] = midlet.images.removeAdsButton;
				buttonOverlays[0] = midlet.images.aboutButton; 
				buttonOverlays[2] = midlet.images.freeAppsButton;
				buttonOverlays[1] = midlet.images.closeButton;

				buttonLabels[3] = "Remove Ads";
				buttonLabels[0] = "About";
				buttonLabels[2] = "Free Apps";
				buttonLabels[1] = "Exit";

				// Centres sit half an icon from the edge so that each icon touches it: with the
				// 640-wide screen and an 80-wide icon, x is 40 on the left and 600 on the right.
				buttonX[3] = buttonX[1] = screenWidth - buttonIconsActive[0].getWidth()/2;
				buttonX[0] = buttonX[2] = buttonIconsActive[0].getWidth()/2;

		 		// Top buttons are pushed below the banner only when it is ready, and bottom
		 		// buttons above the overlay only when it is ready; without ads they sit against
		 		// the screen edges.
		 		if(AppController.hasAds()){

					if (AppController.isBannerReady()) 
						buttonY[0] = buttonY[3] = topAdHeight+buttonIconsActive[0].getHeight()/2;
					else
						buttonY[3] = buttonY[0] = buttonIconsActive[0].getHeight()/2;

					if (AppController.isOverlayReady())
						buttonY[2] = buttonY[1] = screenHeight - bottomAdHeight-buttonIconsActive[0].getHeight()/2;             
					else
						buttonY[2] = buttonY[1] = screenHeight - buttonIconsActive[0].getHeight()/2;
		 	 	} else{

					buttonY[2] = buttonY[1] = screenHeight - buttonIconsActive[0].getHeight()/2; 
					buttonY[3] = buttonY[0] = buttonIconsActive[0].getHeight()/2;

				}
			}else if(freeAppsEnabled && !removeAdsEnabled){ 

				//up/down buttons - image data - active buttons
				buttonIconsActive[0] = midlet.images.menuIconActive4;
				buttonIconsActive[2] = midlet.images.menuIconActive3;
				buttonIconsActive[1] = midlet.images.menuIconActive2;

				buttonIcons[0] = midlet.images.menuIcon4;
				buttonIcons[2] = midlet.images.menuIcon3;
				buttonIcons[1] = midlet.images.menuIcon2;

				buttonOverlays[0] = midlet.images.aboutButton; 
				buttonOverlays[2] = midlet.images.freeAppsButton;
				buttonOverlays[1] = midlet.images.closeButton;

				//up/down buttons - text data
				buttonLabels[0] = "About";
				buttonLabels[2] = "Free Apps";
				buttonLabels[1] = "Exit";

				buttonX[1] = screenWidth - buttonIconsActive[0].getWidth()/2;
				buttonX[0] = buttonX[2] = buttonIconsActive[0].getWidth()/2;

		 		if(AppController.hasAds()) {
					if (AppController.isBannerReady()) 
						buttonY[0] = topAdHeight + buttonIconsActive[0].getHeight()/2;
					else
						buttonY[0] = buttonIconsActive[0].getHeight()/2;

				        if (AppController.isOverlayReady())
				 		buttonY[2] = buttonY[1] = screenHeight - bottomAdHeight - buttonIconsActive[0].getHeight()/2;
					else
						buttonY[2] = buttonY[1] = screenHeight  - buttonIconsActive[0].getHeight()/2;
		 	 	} else{

					buttonY[2] = buttonY[1] = screenHeight  - buttonIconsActive[0].getHeight()/2;
					buttonY[0] = buttonIconsActive[0].getHeight()/2;

				}
			}else{
				//only the "about" and "exit" buttons
				buttonIconsActive[0] = midlet.images.menuIconActive4;
				buttonIconsActive[1] = midlet.images.menuIconActive2;

				buttonIcons[0] = midlet.images.menuIcon4;
				buttonIcons[1] = midlet.images.menuIcon2;

				buttonOverlays[0] = midlet.images.aboutButton; 
				buttonOverlays[1] = midlet.images.closeButton;

				buttonLabels[0] = "About";
				buttonLabels[1] = "Exit";

				buttonX[1] = screenWidth - buttonIconsActive[0].getWidth()/2;
				buttonX[0] = buttonIconsActive[0].getWidth()/2;

				if(AppController.hasAds()){
					if (AppController.isBannerReady()) 
						buttonY[0] = topAdHeight+buttonIconsActive[0].getHeight()/2;
					else
						buttonY[0] = buttonIconsActive[0].getHeight()/2;
		
					if (AppController.isOverlayReady())
						buttonY[1] = screenHeight - bottomAdHeight-buttonIconsActive[0].getHeight()/2;             
					else
						buttonY[1] = screenHeight - buttonIconsActive[0].getHeight()/2; 
					
		 	 	} else{
					buttonY[1] = screenHeight - buttonIconsActive[0].getHeight()/2; 
					buttonY[0] = buttonIconsActive[0].getHeight()/2;
				}
			}
		}

		// Buttons are added in index order, so ButtonLayer draws and hit-tests them in that order.
		for(int i = 0; i < buttonCount; i++){ 
			midlet.buttons.addButton(buttonLabels[i], buttonIconsActive[i], buttonIcons[i], buttonOverlays[i], buttonX[i], buttonY[i]);
		}
		midlet.buttons.build();
	}
    
	//Called every second by MenuTimerTask; refreshes the ads periodically and repaints.
   	public final void onTick()
   	{
		tickCounter++;	

		// tickCounter counts timer ticks, one per second from the schedule in showNotify; once it
		// reaches the ad refresh interval, the paused flag is passed to AppController.setActive
		// and counting starts again from zero.
		if (AppController.hasAds() && tickCounter >= AppController.getRefreshInterval()) {
			AppController.setActive(paused);
			tickCounter = 0;
		}
		// serviceRepaints waits until the queued paint has run, so each tick finishes drawing
		// before the timer thread moves on.
		repaint();
		serviceRepaints();                
   	}

    	//Event handling for screen size changes.
    	protected final void sizeChanged(int w, int h) {
        	// Only repaints; the stored 640x360 size is kept, so the size check in paint still
        	// compares against it.
        	repaint();
    	}    

    	//graphics drawn
    	protected final void paint(Graphics g) {
		// When both the current width and height differ from the stored size and the
		// AppController.getImei() check matches, only a four-line notice on black is drawn and the
		// rest of paint is skipped.
		if(getWidth() != screenWidth && getHeight() != screenHeight && AppController.getImei().equals("J205")){		

			g.setColor(0xffffff);
			g.setFont(font);

			g.setColor(0x000000);
			g.fillRect(		0, 0, 	getWidth(),	getHeight());
			g.setColor(255,255,255);
			g.drawString("This application does not", 			
						getWidth()/2, 	getHeight()/2-font.getHeight(),		Graphics.BASELINE|Graphics.HCENTER);
			g.drawString(" support Landscape mode.", 			
						getWidth()/2, 	getHeight()/2,				Graphics.BASELINE|Graphics.HCENTER);
			g.drawString("Please shift your device", 		
						getWidth()/2, 	getHeight()/2+font.getHeight(),		Graphics.BASELINE|Graphics.HCENTER);
			g.drawString(" to Portrait mode.", 			
						getWidth()/2, 	getHeight()/2+2*font.getHeight(),	Graphics.BASELINE|Graphics.HCENTER);
			return;
		}
	
		// Clears to white and centres the background first, so the buttons and ads drawn
		// afterwards sit on top.
		g.setColor(255,255,255);
		g.fillRect(0,0, screenWidth, screenHeight);
        	g.drawImage(midlet.images.innerPageBackground, screenWidth/2, screenHeight/2, Graphics.HCENTER|Graphics.VCENTER);
              			
		if(menuState==menuStates[0]) // Draw the buttons on play_screen
		{
					
			// draw also decides the selected label from the last stored touch, so the repaint
			// after pointerPressed is what makes a button selected.
			midlet.buttons.draw(g);
			
		}			

	if(AppController.hasAds()) {
		// On every paint the ad areas are laid out and sized to the capped heights, then drawn
		// last, over the buttons.
		AppController.layoutBanner(screenWidth, screenHeight, 2, screenHeight);          
		AppController.resizeAd(AppController.getAdWidth(), topAdHeight);       
		AppController.resizeOverlay(AppController.getOverlayWidth(), bottomAdHeight);  
        	AppController.paintAds(g);
        	AppController.paintOverlay(g);
	}
    }

	//called on touch screen press
	public final void pointerPressed(int x, int y)
	{ 
        
		//Plays the drum whose circular area contains the touch.
		bassDistance  = Math.sqrt((x - bassCenterX)*(x - bassCenterX)+(y - bassCenterY)*(y - bassCenterY));
		trebleDistance  = Math.sqrt((x - trebleCenterX)*(x - trebleCenterX)+(y - trebleCenterY)*(y - trebleCenterY));

		// The bass zone is tested first, so a touch inside both circles would play only bass; the
		// centres are about 308 pixels apart against radii of 137 and 125, so the circles do not
		// meet.
		if(bassRadiusSq > 3.0*bassDistance*bassDistance) {
			
			System.out.println("pressed on dhol 1"); 
			System.out.println("X: "+x);
			System.out.println("Y: "+y);
			midlet.sound.playBass();

		}else if(trebleRadiusSq > 3.0*trebleDistance*trebleDistance) {
			System.out.println("pressed on dhol 2"); 
			System.out.println("X: "+x);
			System.out.println("Y: "+y);
			midlet.sound.playTreble();
		}

		// The top ad area is the ad width centred horizontally, between y 2 and 2 plus the capped
		// top height; the bottom one is the overlay width centred in the last bottomAdHeight rows.
		// A touch in an ad still goes on to the button layer below.
		if(AppController.hasAds()) {
		        if(x > (screenWidth/2 - AppController.getAdWidth()/2) && x < (screenWidth/2 + AppController.getAdWidth()/2) && 
                           y > 2 && y < (2 + topAdHeight))   { 
				System.out.println("in top ads of menu canvas");
                			AppController.openTopAd(); 
			} 
			else if(x > (screenWidth/2 - AppController.getOverlayWidth()/2) && x < (screenWidth/2 + AppController.getOverlayWidth()/2) && 
                                y > (screenHeight-bottomAdHeight) && y < screenHeight)
			{
				System.out.println("in bottom ads of menu canvas");
                			AppController.openBottomAd();
			}
		}

		// This only stores the touch and clears any old selection; the button is chosen when the
		// repaint that follows runs ButtonLayer.draw.
		midlet.buttons.setTouch(x, y);
		repaint();
	}

	//call on pointer drag
	public final void pointerDragged(int i, int j)
        {
		// The touch point stored by pointerPressed is left where it is.
		midlet.buttons.clearSelection();
	 	repaint();
	}

	//call on pointer release
	public final void pointerReleased(int i, int j)
	{ 	
			String selected = midlet.buttons.getSelectedLabel();
	
		// The == tests hold because getSelectedLabel returns the same string objects stored in
		// layoutButtons, and equal string literals share one interned instance.
		if (selected == "About"){ 
			System.out.println("go to about page");
			midlet.showAbout();
		}
		else if(selected == "Free Apps"){//link apps
			System.out.println("fREE aPPS IS SELECTED");
			StartMidlet.showFreeApps();
		}else if(selected == "Exit"){
			if(AppController.hasAds()){

				// With ads on, the exit screen goes through AppController.showAdScreen; otherwise
				// it is set directly on the display.
				AppController.showAdScreen(AppController.getExitScreen());

			}else{

				midlet.display.setCurrent(AppController.getExitScreen());

			}
		}else if(selected == "Remove Ads"){
			System.out.println("remove ads IS SELECTED");

			StartMidlet.removeAds();   
		}
		// Moving the touch to (-10, -10) puts it outside every button's bounds, so the next
		// repaint draws all of them in their normal state and selects none.
		midlet.buttons.reset();
		repaint(); 
	}

	protected final void showNotify() {  
		paused = false;
		// The null check stops a second timer from starting when the canvas is shown again; the
		// first tick comes after 100 ms, then one each second.
		if (timer == null) {     
			timer = new Timer();         
        		timer.schedule(new MenuTimerTask(this), 100, 1000);   
        	}  
	}
	protected final void hideNotify() {
        	paused = true;
	        // The timer is cancelled only when AppController.isEnabled() is false; otherwise it
	        // keeps calling onTick while the canvas is hidden, with paused set to true.
	        if(!AppController.isEnabled()) {
			if (timer != null) {    
				timer.cancel();
            			timer = null;  
            		}
        	}
    	}

}
