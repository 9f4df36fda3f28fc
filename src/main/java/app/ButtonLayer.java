package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/* ButtonLayer */
/* This class contain methods that define the button icon behavior. */
/* There is code that detects a touch within the icon zone, and other code that facilitates the drawing of "active" and "normal" representations of an icon. */


public final class ButtonLayer {
    
    private java.util.Vector labels; //holds string 1 of button list
    private java.util.Vector activeImages; //holds the image drawn while a button is touched
    private java.util.Vector normalImages; //holds the image drawn otherwise
    private java.util.Vector overlays; //holds image 3 of any float-on buttons
    private java.util.Vector xStrings;
    private java.util.Vector yStrings;
    private String[] labelArray; //holds sequential strings for data
    private Image[] activeImageArray;
    private Image[] normalImageArray;
    private Image[] overlayArray;
    private int[] xPositions; //Button centre positions.
    private int[] yPositions;
    /* This is where touch event data is stored. */
    private int touchX;
    private int touchY;
    private String selectedLabel = "N/A";
    /* This is where radius data is calculated and stored. */
    private int hitLeft;
    private int hitTop;
    private int hitRadiusSq;
    private double hitDistance;
    
    //This constructor creates the empty vectors that collect the button data.
    public ButtonLayer() {
        labels = new java.util.Vector();
        activeImages = new java.util.Vector();
        normalImages = new java.util.Vector();
        overlays = new java.util.Vector();
        xStrings = new java.util.Vector();
        yStrings = new java.util.Vector();
    }
    
    // Icon data objects are added to vectors after which they are fed to a compiling phase (build) where they can be rendered.
    public final void addButton(String label, Image activeImage, Image normalImage, Image overlay, int x, int y) {
        labels.addElement(label);
        activeImages.addElement(activeImage);
        normalImages.addElement(normalImage);
        overlays.addElement(overlay);
        xStrings.addElement(String.valueOf(x));
        yStrings.addElement(String.valueOf(y));
    }
    
    //This is the button layer compiling phase.
    public final void build() {
        if ((labels.size() != 0 && activeImages.size() != 0 && normalImages.size() != 0) || (xStrings.size() != 0 && yStrings.size() != 0)) {
            // At this loop point, the data stored in vectors from the addButton method are read into arrays. Then, these arrays are prepared to be drawn into the interface
            labelArray = new String[labels.size()];
            activeImageArray = new Image[activeImages.size()];
            normalImageArray = new Image[normalImages.size()];
            overlayArray = new Image[overlays.size()];
            xPositions = new int[xStrings.size()];
            yPositions = new int[yStrings.size()];
            for(int j = 0; j < labels.size(); j++) {
                    labelArray[j] = (String) labels.elementAt(j);
                    activeImageArray[j] = (Image) activeImages.elementAt(j);
                    normalImageArray[j] = (Image) normalImages.elementAt(j);
                    overlayArray[j] = (Image) overlays.elementAt(j);
                    xPositions[j] = Integer.parseInt(xStrings.elementAt(j).toString());
                    yPositions[j] = Integer.parseInt(yStrings.elementAt(j).toString());
            }
        }
        // The hit radius is derived from the width of the first button image.
        hitRadiusSq = 3*(activeImageArray[0].getWidth() * activeImageArray[0].getWidth());
    }

    // This is the method by which active and inactive graphic representations of buttons are rendered onscreen.
    public final void draw(Graphics g) {
	for (int i = 0; i < labelArray.length; i++) {
		// Checks whether the touch lies inside the icon's bounds.
		if (touchX > (xPositions[i] - activeImageArray[i].getWidth()/2) && touchX < (xPositions[i] + activeImageArray[i].getWidth()/2) && 
		    touchY > (yPositions[i] - activeImageArray[i].getHeight()/2) && touchY < (yPositions[i] + activeImageArray[i].getHeight()/2)) {

			//Distance of the touch from the icon's top-left corner.
			hitLeft = (xPositions[i] - activeImageArray[i].getWidth()/2);
			hitTop  = (yPositions[i] - activeImageArray[i].getHeight()/2);		
			hitDistance  = Math.sqrt((touchX - hitLeft)*(touchX - hitLeft)+(touchY - hitTop)*(touchY - hitTop));
			
			 // Basic radius hit code is located here.
			 if(hitRadiusSq > 3.0*hitDistance*hitDistance) {
				//if in radius, draw active image
				selectedLabel = labelArray[i];

				g.drawImage(activeImageArray[i], xPositions[i], yPositions[i], Graphics.HCENTER | Graphics.VCENTER);
				if(overlayArray[i] != null)
				g.drawImage(overlayArray[i], xPositions[i], yPositions[i], Graphics.HCENTER | Graphics.VCENTER);
			 }
			 // If not in the radius, we need to draw the inactive version of icon
			 else{ 
				 g.drawImage(normalImageArray[i], xPositions[i], yPositions[i], Graphics.HCENTER | Graphics.VCENTER);
				 if(overlayArray[i] != null)
				 g.drawImage(overlayArray[i], xPositions[i], yPositions[i], Graphics.HCENTER | Graphics.VCENTER);
			}
		}
		else {
			g.drawImage(normalImageArray[i], xPositions[i], yPositions[i], Graphics.HCENTER | Graphics.VCENTER);
			if(overlayArray[i] != null)
			g.drawImage(overlayArray[i], xPositions[i], yPositions[i], Graphics.HCENTER | Graphics.VCENTER);
		}
	 }
    }

    // Below, are touch event handling methods.
    // Stores the touch position and clears the selection.
    public final void setTouch(int x, int y) {
	selectedLabel = "N/A";
	touchX = x;
	touchY = y;
    }

    // Clears the selected button.
    public final void clearSelection() {
	 selectedLabel = "N/A";
    }

    // Moves the touch position off screen and clears the selection.
    public final void reset() {
	 touchX = -10;
	 touchY = -10;
	 selectedLabel = "N/A";
    }

    // Returns the label of the button selected by the last touch.
    public final String getSelectedLabel() {
	return selectedLabel;
    }
}
