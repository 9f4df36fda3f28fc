/*
 * Loads the bitmaps that the splash and menu canvases draw from resources of the application jar,
 * once, when the object is built. They are kept in package-visible fields that the other classes
 * read through the midlet's images field.
 */
package app;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/* ImageAssets */
/* This class loads and holds the image objects used by the application. */


public final class ImageAssets {

	public ImageAssets(){
        	try{
			logoImage = Image.createImage("/logo640X360.png");
			splashImage = Image.createImage("/Splsh.jpg");
			menuIconActive4 = Image.createImage("/4.1.png");
			menuIconActive3 = Image.createImage("/3.1.png");
			menuIconActive2 = Image.createImage("/2.1.png");
			menuIconActive1 = Image.createImage("/1.1.png");
			menuIcon4 = Image.createImage("/4.png");
			menuIcon3 = Image.createImage("/3.png");
			menuIcon2 = Image.createImage("/2.png");
			menuIcon1 = Image.createImage("/1.png");
			closeButton = Image.createImage("/Close.png");
			freeAppsButton = Image.createImage("/Free-Apps.png");
			aboutButton  = Image.createImage("/About.png");
			innerPageBackground = Image.createImage("/Inner-Page.jpg");
			removeAdsButton = Image.createImage("/Remove-Ads.png");
        	} 
		catch (IOException e) {
			// One try block covers every load, so if one resource fails to load, that image and
			// every image after it in this sequence stay null; only the stack trace is printed.
			e.printStackTrace();
        	}
    	}

	Image logoImage;
	Image splashImage;
	Image menuIconActive4;
	Image menuIconActive3;
	Image menuIconActive2;
	Image menuIconActive1;
	Image menuIcon4;
	Image menuIcon3;
	Image menuIcon2;
	Image menuIcon1;
	Image closeButton;
	Image freeAppsButton;
	Image aboutButton ;
	Image innerPageBackground;
	Image removeAdsButton;
}
