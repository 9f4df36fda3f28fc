/*
 * Shows a full-screen canvas with four ad slots stacked down the screen, plus three image buttons
 * on screens taller than 600 pixels or a two-key bar on smaller ones. Slots 0 and 3 come from the
 * owning AppMidlet. Slots 1 and 2 are filled by SecondAdTask and ThirdAdTask threads, which call
 * the ads web service, split the decoded reply on "~" and store an image or text, a link and a
 * label on this canvas. A Timer lives from showNotify to hideNotify and drives onTimerTick each
 * second, which reloads the ads after the controller's refresh interval. Keys and taps set the
 * static selectedItem, and handleAction opens the chosen link, reports the click or navigates.
 * paint computes the Y positions that pointerPressed hit-tests against, so taps rely on at least
 * one earlier paint.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.xml.rpc.JAXRPCException;

// Settings of application to discard ads and to check more games .
final class Settings extends Canvas
{
	private AppMidlet owner;
	private Font font,  boldFont;		//Font related variables
	private Image secondAdImage, thirdAdImage;	//Image related varibales
	/**
	 * Shown in slots 1 and 2 while they have no image; replaced by the reply's first field when
	 * that field does not start with "http:".
	 */
	private String secondAdText = "Click Here", thirdAdText = "Click Here";
	private String title = "";

	/**
	 * Set by the loaders from reply fields 1 and 2; the link goes to platformRequest and the label
	 * to updateAds2 when the slot is activated. They stay null until a reply with at least three
	 * fields arrives or a failure installs the default link.
	 */
	private String secondAdLink, thirdAdLink;
	private String secondAdLabel, thirdAdLabel;

	// The currently selected menu
	protected static int selectedItem = 0;
	//	Font Color to be used
	static int textColor = 0x666666, whiteColor = 0xFFFFFF, blackColor = 0x0;

	// Menu button images (normal and selected)
	private Image buttonImage, selectedButtonImage;
	/**
	 * Non-null only while the canvas is shown, so ticks never run while it is hidden.
	 */
	private Timer timer;
	public static boolean adsReady = true;
	public static boolean adsVisible = true;
	/**
	 * Set true at the start of each load attempt and false only when the web service call throws
	 * JAXRPCException.
	 */
	public static boolean secondAdsLoaded = true, thirdAdsLoaded = true;

	// location for each menu element on the screen
	private int continueY = 0, moreAppsY = 0, removeAdsY = 0;
	/**
	 * Bottom edges of the four ad slots; together with continueY and its siblings they are
	 * recomputed on every paint and read by pointerPressed, so they are all zero before the first
	 * paint.
	 */
	private int firstAdY = 0, secondAdY = 0, thirdAdY = 0, fourthAdY = 0;
	private String[] menuLabels = {"Continue", "More Apps", "Remove ADS"};
	/**
	 * Chosen by paint; decides whether buttons or the key bar are drawn and which tap zones
	 * pointerPressed and pointerReleased recognise.
	 */
	private boolean largeScreen = false;
	/**
	 * Set by the select keys just before handleAction and cleared at the start of pointerReleased;
	 * only the fallback branch of handleAction reads it.
	 */
	private boolean selectKeyPressed = false;
	// Timer related - Update Ads
	private int tickCount = 0;

	// Constructor : creates the Settings object
	protected Settings(AppMidlet owner)
	{
		title = "ADS on Free App";
		this.owner = owner;
		setFullScreenMode(true);
		// The bold font's height sizes the title bar, the key bar and the tap zones of text-only
		// ad slots.
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
		// A missing resource is only logged; the canvas is still built.
		try
		{
			selectedButtonImage = Image.createImage("/newMigitalEngine/registration/menu1.png");
			buttonImage = Image.createImage("/newMigitalEngine/registration/menu2.png");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Each loader gets its own thread so the network calls stay off the event thread. The threads
	 * are not joined; they write this canvas's fields when done and the next paint, at most a
	 * second later through onTimerTick, shows the result.
	 */
	public final void startAdLoaders()
	{
		try
		{
			// start a thread to load second ads
			Thread secondAdLoader = new Thread(new SecondAdTask(this));
			secondAdLoader.start();
		}
		catch (Exception e)
		{
			System.out.println("Tinvokeapp: Exception Found = " + e);
			e.printStackTrace();
		}

		try
		{
			// start a thread to load third ads
			Thread thirdAdLoader = new Thread(new ThirdAdTask(this));
			thirdAdLoader.start();
		}
		catch (Exception e)
		{
			System.out.println("Tinvokeapp: Exception Found = " + e);
			e.printStackTrace();
		}
	}

	// Sets the screen to return to and resets the selection
	protected final void setReturnScreen(Displayable d)
	{
		// The -7 key returns to this screen; selection restarts on the first ad slot.
		returnScreen = d;
		selectedItem = 0;
	}
	private Displayable returnScreen;

	protected final synchronized void paint(Graphics g)
	{
		firstAdY = 0;
		secondAdY = 0;
		thirdAdY = 0;
		fourthAdY = 0;
		if (getHeight() > 600)
		{
			largeScreen = true;
		}
		else
		{
			largeScreen = false;
		}
		// The free height (screen minus twice the default image height) is split into quarters,
		// one per slot. Example: height 320 and image 40 give (320-80)/4 = 60, so bottoms at 60,
		// 120, 180 and 240.
		firstAdY = (getHeight() - (AppMidlet.defaultSecondImage.getHeight() << 1)) / 4;
		// Keeps the first slot's bottom at least 4 pixels below the title bar; the later slots are
		// offset from this clamped value, not from the raw quarter.
		if (firstAdY < boldFont.getHeight() + 4)
		{
			firstAdY = boldFont.getHeight() + 4;
		}
		secondAdY = firstAdY + ((getHeight() - (AppMidlet.defaultSecondImage.getHeight() << 1)) / 4);
		thirdAdY = secondAdY + ((getHeight() - (AppMidlet.defaultSecondImage.getHeight() << 1)) / 4);
		fourthAdY = thirdAdY + ((getHeight() - (AppMidlet.defaultSecondImage.getHeight() << 1)) / 4);

		// Each button sits 5 pixels plus the controller's ad height below the bottom of ad slots
		// 0, 1 and 2.
		continueY = firstAdY + AppController.getAdHeight() + 5;
		moreAppsY = secondAdY + AppController.getAdHeight() + 5;
		removeAdsY = thirdAdY + AppController.getAdHeight() + 5;

		try
		{
			// Resizing replaces the field itself, so an image is normally rescaled only once until
			// a loader replaces it. Below 250 pixels images taller than an eighth of the screen
			// shrink, e.g. height 200 gives at most 25; above 400 images under 40 high grow to 40
			// and 5 wider.
			if (getHeight() < 250)
			{
				int maxHeight = getHeight() / 8;
				if (secondAdImage != null && secondAdImage.getHeight() > maxHeight)
				{
					secondAdImage = AppMidlet.resizeImage(secondAdImage, secondAdImage.getWidth(), maxHeight);
				}
				if (thirdAdImage != null && thirdAdImage.getHeight() > maxHeight)
				{
					thirdAdImage = AppMidlet.resizeImage(thirdAdImage, thirdAdImage.getWidth(), maxHeight);
				}
			}
			else if (getHeight() > 400)
			{
				if (secondAdImage != null && secondAdImage.getHeight() < 40)
				{
					secondAdImage = AppMidlet.resizeImage(secondAdImage, secondAdImage.getWidth() + 5, 40);
				}
				if (thirdAdImage != null && thirdAdImage.getHeight() < 40)
				{
					thirdAdImage = AppMidlet.resizeImage(thirdAdImage, thirdAdImage.getWidth() + 5, 40);
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		g.setFont(font);
		g.setColor(textColor);
		// The whole screen is filled with textColor as the background before the title bar is
		// drawn.
		g.setClip(0, 0, getWidth(), getHeight());
		g.fillRect(0, 0, getWidth(), getHeight());
		// title bar
		g.setFont(boldFont);
		g.setColor(whiteColor);
		g.fillRect(0, 0, getWidth(), boldFont.getHeight());
		g.setColor(blackColor);
		g.drawString(title, getWidth() / 2, 0, Graphics.HCENTER | Graphics.TOP);
		g.setFont(font);
		if (owner.topAdImage != null)
		{
			// Ads are anchored by their bottom centre at the slot Y, so each highlight box spans
			// from Y minus the ad's height up to Y.
			g.drawImage(owner.topAdImage, getWidth() / 2, firstAdY, Graphics.HCENTER | Graphics.BOTTOM);
		}
		else
		{
			g.setColor(blackColor);
			g.drawString(owner.topAdText, getWidth() / 2, firstAdY, Graphics.HCENTER | Graphics.BOTTOM);
		}
		g.setColor(whiteColor);
		if (selectedItem == 0)
		{
			if (owner.topAdImage != null)
			{
				g.drawRect(getWidth() / 2 - owner.topAdImage.getWidth() / 2, firstAdY - owner.topAdImage.getHeight(), owner.topAdImage.getWidth(), owner.topAdImage.getHeight());
			}			
			else
			{
				// A text highlight extends one pixel beyond the string's bounds on every side.
				g.drawRect(getWidth() / 2 - font.stringWidth(owner.topAdText) / 2 - 1, firstAdY - font.getHeight() - 1, font.stringWidth(owner.topAdText) + 2, font.getHeight() + 2);
			}
		}
		g.setColor(textColor);
		if (secondAdImage != null)
		{
			g.drawImage(secondAdImage, getWidth() / 2, secondAdY, Graphics.HCENTER | Graphics.BOTTOM);
		}
		else
		{
			g.setColor(blackColor);
			g.drawString(secondAdText, getWidth() / 2, secondAdY, Graphics.HCENTER | Graphics.BOTTOM);
		}
		g.setColor(whiteColor);
		if (selectedItem == 1)
		{
			if (secondAdImage != null)
			{
				g.drawRect(getWidth() / 2 - secondAdImage.getWidth() / 2, secondAdY - secondAdImage.getHeight(), secondAdImage.getWidth(), secondAdImage.getHeight());
			}
			
			else
			{
				g.drawRect(getWidth() / 2 - font.stringWidth(secondAdText) / 2 - 1, secondAdY - font.getHeight() - 1, font.stringWidth(secondAdText) + 2, font.getHeight() + 2);
			}
		}
		g.setColor(textColor);
		if (thirdAdImage != null)
		{
			g.drawImage(thirdAdImage, getWidth() / 2, thirdAdY, Graphics.HCENTER | Graphics.BOTTOM);
		}
		else
		{
			g.setColor(blackColor);
			g.drawString(thirdAdText, getWidth() / 2, thirdAdY, Graphics.HCENTER | Graphics.BOTTOM);
		}
		g.setColor(whiteColor);
		if (selectedItem == 2)
		{
			if (thirdAdImage != null)
			{
				g.drawRect(getWidth() / 2 - thirdAdImage.getWidth() / 2, thirdAdY - thirdAdImage.getHeight(), thirdAdImage.getWidth(), thirdAdImage.getHeight());
			}
			
			else
			{
				g.drawRect(getWidth() / 2 - font.stringWidth(thirdAdText) / 2 - 1, thirdAdY - font.getHeight() - 1, font.stringWidth(thirdAdText) + 2, font.getHeight() + 2);
			}
		}
		g.setColor(textColor);
		if (owner.fourthAdImage != null)
		{
			g.drawImage(owner.fourthAdImage, getWidth() / 2, fourthAdY, Graphics.HCENTER | Graphics.BOTTOM);
		}
		else
		{
			g.setColor(blackColor);
			g.drawString(owner.fourthAdText, getWidth() / 2, fourthAdY, Graphics.HCENTER | Graphics.BOTTOM);
		}
		g.setColor(whiteColor);
		if (selectedItem == 3)
		{
			if (owner.fourthAdImage != null)
			{
				g.drawRect(getWidth() / 2 - owner.fourthAdImage.getWidth() / 2, fourthAdY - owner.fourthAdImage.getHeight(), owner.fourthAdImage.getWidth(), owner.fourthAdImage.getHeight());
			}
			else
			{
				g.drawRect(getWidth() / 2 - font.stringWidth(owner.fourthAdText) / 2, fourthAdY - font.getHeight(), font.stringWidth(owner.fourthAdText), font.getHeight());
			}
		}
		g.setColor(textColor);
		g.setColor(0xffffff);

		g.setFont(boldFont);

		// Large screens draw the buttons, swapping in the selected image for items 4 to 6 and
		// centring the label vertically. Other screens draw a white bar with Go on the left and
		// Skip on the right, matching the left-half and right-half zones in pointerReleased.
		if (largeScreen)
		{
			if (selectedItem == 4)
			{
				g.drawImage(selectedButtonImage, getWidth() / 2, continueY, Graphics.HCENTER | Graphics.TOP);
			}
			else
			{
				g.drawImage(buttonImage, getWidth() / 2, continueY, Graphics.HCENTER | Graphics.TOP);
			}
			g.drawString(menuLabels[0], getWidth() / 2, continueY + buttonImage.getHeight() / 2 - boldFont.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);

			if (selectedItem == 5)
			{
				g.drawImage(selectedButtonImage, getWidth() / 2, moreAppsY, Graphics.HCENTER | Graphics.TOP);
			}
			else
			{
				g.drawImage(buttonImage, getWidth() / 2, moreAppsY, Graphics.HCENTER | Graphics.TOP);
			}
			g.drawString(menuLabels[1], getWidth() / 2, moreAppsY + buttonImage.getHeight() / 2 - boldFont.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);

			if (selectedItem == 6)
			{
				g.drawImage(selectedButtonImage, getWidth() / 2, removeAdsY, Graphics.HCENTER | Graphics.TOP);
			}
			else
			{
				g.drawImage(buttonImage, getWidth() / 2, removeAdsY, Graphics.HCENTER | Graphics.TOP);
			}
			g.drawString(menuLabels[2], getWidth() / 2, removeAdsY + buttonImage.getHeight() / 2 - boldFont.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
		}		
		else
		{
			String sButton = "Skip";
			String eButton = " Go";
			// soft key bar
			g.setFont(boldFont);
			g.setColor(whiteColor);
			g.fillRect(0, getHeight() - boldFont.getHeight(), getWidth(), boldFont.getHeight());
			g.setColor(blackColor);
			if (eButton.length() > 0)
			{
				g.drawString(eButton, 0, getHeight(), Graphics.LEFT | Graphics.BOTTOM);
			}
			if (sButton.length() > 0)
			{
				g.drawString(sButton, getWidth(), getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
			}
			g.setFont(font);
		}
	}

	// Processes pointer events
	protected final void pointerPressed(int x, int y)
	{
		// Starts at -1 so a tap outside every zone selects nothing. The checks run in order and a
		// later match overrides an earlier one, so ad slots win where zones overlap the buttons.
		// Ad zones span the full width and reach 2 pixels past an image, or 5 pixels plus the bold
		// font height for text; e.g. firstAdY 60 and a 30-pixel image select 0 for y from 29 to
		// 61.
		selectedItem = -1;
		if (largeScreen)
		{
			if (x > getWidth() / 2 - buttonImage.getWidth() / 2 && x < getWidth() / 2 + buttonImage.getWidth() / 2 && y > continueY && y < continueY + buttonImage.getHeight())
			{
				selectedItem = 4;
			}
			else if (x > getWidth() / 2 - buttonImage.getWidth() / 2 && x < getWidth() / 2 + buttonImage.getWidth() / 2 && y > moreAppsY && y < moreAppsY + buttonImage.getHeight())
			{
				selectedItem = 5;
			}
			else if (x > getWidth() / 2 - buttonImage.getWidth() / 2 && x < getWidth() / 2 + buttonImage.getWidth() / 2 && y > removeAdsY && y < removeAdsY + buttonImage.getHeight())
			{
				selectedItem = 6;
			}
		}
		if (owner.topAdImage != null)
		{
			if (x > 0 && x < getWidth() && y > firstAdY - owner.topAdImage.getHeight() - 2 && y < firstAdY + 2)
			{
				selectedItem = 0;
			}
		}
		else
		{
			if (x > 0 && x < getWidth() && y > firstAdY - boldFont.getHeight() - 5 && y < firstAdY + 5)
			{
				selectedItem = 0;
			}
		}
		if (secondAdImage != null)
		{
			if (x > 0 && x < getWidth() && y > secondAdY - secondAdImage.getHeight() - 2 && y < secondAdY + 2)
			{
				selectedItem = 1;
			}
		}
		else
		{
			if (x > 0 && x < getWidth() && y > secondAdY - boldFont.getHeight() - 5 && y < secondAdY + 5)
			{
				selectedItem = 1;
			}
		}
		if (thirdAdImage != null)
		{
			if (x > 0 && x < getWidth() && y > thirdAdY - thirdAdImage.getHeight() - 2 && y < thirdAdY + 2)
			{
				selectedItem = 2;
			}
		}
		else
		{
			if (x > 0 && x < getWidth() && y > thirdAdY - boldFont.getHeight() - 5 && y < thirdAdY + 5)
			{
				selectedItem = 2;
			}
		}
		if (owner.fourthAdImage != null)
		{
			if (x > 0 && x < getWidth() && y > fourthAdY - owner.fourthAdImage.getHeight() - 2 && y < fourthAdY + 2)
			{
				selectedItem = 3;
			}
		}
		else
		{
			if (x > 0 && x < getWidth() && y > fourthAdY - boldFont.getHeight() - 5 && y < fourthAdY + 5)
			{
				selectedItem = 3;
			}
		}

		repaint();
	}

	// Processes pointer events
	protected final void pointerReleased(int x, int y)
	{
		// Clearing first means a plain tap that selected nothing does nothing. On small screens a
		// tap in the key bar becomes code -6 (left half) or -7 (right half); any other tap acts on
		// the selection made in pointerPressed.
		selectKeyPressed = false;
		if (!largeScreen && x > 0 && x < getWidth() / 2 && y > getHeight() - boldFont.getHeight() && y < getHeight())
		{
			keyPressed(-6);			
		}
		else if (!largeScreen && x > getWidth() / 2 && x < getWidth() && y > getHeight() - boldFont.getHeight() && y < getHeight())
		{
			keyPressed(-7);
		}
		else
		{
			handleAction(selectedItem);
		}
		repaint();
	}

	/**
	Handle command actions for all the elements on this screen
	@param index Index of the menu item action to be handled
	 * */
	private void handleAction(int index)
	{
		// Items 0 to 3 open their slot's link. When platformRequest returns true the MIDlet asks
		// to be destroyed, yet updateAds2 still runs in the same call to report the click: slots 0
		// and 3 send the owner's ad ids, slots 1 and 2 send the label from their reply. Any
		// exception is only logged.
		if (index == 0)
		{
			try
			{
				boolean b = AppController.midlet.platformRequest(owner.firstAdLink);
				if (b)
				{
					AppController.midlet.notifyDestroyed();
				}
				owner.adsService.updateAds2(AppMidlet.firstAdId, AppMidlet.productId.trim(), AppMidlet.duc.trim(), AppMidlet.version);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			return;
		}
		else if (index == 1)
		{
			try
			{
				boolean b = AppController.midlet.platformRequest(secondAdLink);
				if (b)
				{
					AppController.midlet.notifyDestroyed();
				}
				owner.adsService.updateAds2(secondAdLabel, AppMidlet.productId.trim(), AppMidlet.duc.trim(), AppMidlet.version);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			return;
		}
		else if (index == 2)
		{
			try
			{
				boolean b = AppController.midlet.platformRequest(thirdAdLink);
				if (b)
				{
					AppController.midlet.notifyDestroyed();
				}
				owner.adsService.updateAds2(thirdAdLabel, AppMidlet.productId.trim(), AppMidlet.duc.trim(), AppMidlet.version);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			return;
		}
		if (index == 3)
		{
			try
			{
				boolean b = AppController.midlet.platformRequest(owner.fourthAdLink);
				if (b)
				{
					AppController.midlet.notifyDestroyed();
				}
				owner.adsService.updateAds2(AppMidlet.fourthAdId, AppMidlet.productId.trim(), AppMidlet.duc.trim(), AppMidlet.version);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			return;
		}
		else if (index == 4)
		{
			// Continue behaves like the right key and shows returnScreen.
			keyPressed(-7);
		}
		else if (index == 5)
		{
			AppController.openFreeApps();
		}
		else if (index == 6)
		{
			AppController.openUpgrade();
		}
		else
		{
			// Any other index, e.g. -1 after a tap that hit nothing, opens the second slot only
			// when reached through keyPressed. A Go tap in the key bar with nothing selected
			// therefore opens the second ad, because keyPressed(-6) sets selectKeyPressed again.
			if (selectKeyPressed)
			{
				try
				{
					boolean b = AppController.midlet.platformRequest(secondAdLink);
					if (b)
					{
						AppController.midlet.notifyDestroyed();
					}
					owner.adsService.updateAds2(secondAdLabel, AppMidlet.productId.trim(), AppMidlet.duc.trim(), AppMidlet.version);
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				selectKeyPressed = false;
			}
		}
		return;
	}

	// Processes keypad keys
	protected final void keyPressed(int keyCode)
	{
		// Codes -1 and -2 act as up and down alongside 2 and 8, cycling only through the four ad
		// slots with wraparound: up from 0 gives 3, down from 3 gives 0. Codes -5, -6 and 5 act on
		// the current selection, -7 goes back, and any other key only repaints.
		switch (keyCode)
		{
			case -1:
			case Canvas.KEY_NUM2:
				selectedItem--;
				if (selectedItem < 0)
				{
					selectedItem = 3;
				}
				break;
			case -2:
			case Canvas.KEY_NUM8:
				selectedItem++;
				if (selectedItem > 3)
				{
					selectedItem = 0;
				}
				break;
			case -6:
			case -5:
			case Canvas.KEY_NUM5:
				selectKeyPressed = true;				
				handleAction(selectedItem);

				break;
			case -7:				
				AppMidlet.showScreen(returnScreen);
				break;
		}
		repaint();
	}

	protected final void onTimerTick()
	{
		// Runs on the Timer thread each second. The count must exceed the interval, so an interval
		// of 30 reloads on the 31st tick.
		tickCount++;
		if (tickCount > AppController.getRefreshInterval())
		{
			// reset the counter
			tickCount = 0;
			
			// tell app_controller to set active to false
			AppController.setActive(false);

			startAdLoaders();
		}
		repaint();
	}
	
	/**
	 * Nulling the field lets showNotify build a fresh Timer, since a cancelled Timer cannot be
	 * scheduled again.
	 */
	protected final void hideNotify()
	{
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}

	protected final void showNotify()
	{
		if (timer == null)
		{
			timer = new Timer();
			// First tick after 100 ms, then every second.
			timer.schedule(new TickTask(this), 100L, 1000L);
		}
	}

	// Load the secondary Ads
	static void loadSecondAds(Settings self)
	{
		// Static, taking the canvas, so SecondAdTask can call it; it runs on that loader thread.
		String secondAdsResponse = "";
		try
		{
			// Only a JAXRPCException clears the flag; other exceptions install the default image
			// and link instead. In both failure cases the response stays empty and no parsing
			// follows.
			secondAdsLoaded = true;
			String s = self.owner.adsService.getFooterAds2(AppMidlet.duc, AppMidlet.productId, "" + self.getWidth(), "" + self.getHeight(), AppMidlet.adsId, AppMidlet.sessionId, DeviceInfo.imei, DeviceInfo.userAgent, AppMidlet.bParam, AppMidlet.version, AppMidlet.buildNumber, AppMidlet.extra);
			secondAdsResponse = ResponseDecoder.decode(s);
		}
		catch (JAXRPCException jaxrpce)
		{
			secondAdsLoaded = false;
			System.out.println("In Testing Sam getSecondADS WS: " + jaxrpce);
		}
		catch (Exception e)
		{
			self.secondAdImage = AppMidlet.defaultSecondImage;
			self.secondAdLink = AppMidlet.defaultLink;
			System.out.println("In getSecondADS WS: " + e);
		}
		String[] categories = null;
		// Parsed only when longer than 5 characters and containing "~". Field 0 is an image URL or
		// text, field 1 the link, field 2 the label; e.g. IMG~LINK~LABEL with IMG starting "http:"
		// loads that image.
		if (secondAdsResponse != null && secondAdsResponse.length() > 5 && secondAdsResponse.indexOf("~") != -1)
		{
			categories = AppMidlet.split(secondAdsResponse, "~");
		}
		try
		{
			if (categories != null && categories.length > 2)
			{
				if (categories[0] != null && categories[0].startsWith("http:"))
				{
					try
					{
						// If the download fails the previous image is kept, and the link and label
						// below are still updated.
						self.secondAdImage = self.owner.loadImage(categories[0].trim());
					}
					catch (Exception ex)
					{
						System.out.println("getTopAds() 00 :: " + ex);
					}
				}
				else if (categories[0] != null)
				{
					// Clearing the image makes paint and the tap zones fall back to the text.
					synchronized (self)
					{
						self.secondAdImage = null;
						self.secondAdText = categories[0];
					}
				}

				// A reply with fewer than three fields changes nothing; an exception here restores
				// the default image and link.
				self.secondAdLink = categories[1].trim();
				self.secondAdLabel = categories[2].trim();
			}
		}
		catch (Exception e)
		{
			self.secondAdImage = AppMidlet.defaultSecondImage;
			self.secondAdLink = AppMidlet.defaultLink;
			System.out.println("In getSecondADS WS: " + e);
		}
	}

	// Load the third set of Ads
	static void loadThirdAds(Settings self)
	{
		// Mirrors loadSecondAds for slot 2, calling getHeaderAds2 and falling back to the default
		// third image.
		String thirdAdsResponse = "";
		try
		{
			thirdAdsLoaded = true;
			String s = self.owner.adsService.getHeaderAds2(AppMidlet.duc, AppMidlet.productId, "" + self.getWidth(), "" + self.getHeight(), AppMidlet.adsId, AppMidlet.sessionId, DeviceInfo.imei, DeviceInfo.userAgent, AppMidlet.bParam, AppMidlet.version, AppMidlet.buildNumber, AppMidlet.extra);
			thirdAdsResponse = ResponseDecoder.decode(s);
		}
		catch (JAXRPCException jaxrpce)
		{
			thirdAdsLoaded = false;
			System.out.println("In Testing getThirdADS WS: " + jaxrpce);
		}
		catch (Exception e)
		{
			self.thirdAdImage = AppMidlet.defaultThirdImage;
			self.thirdAdLink = AppMidlet.defaultLink;
			System.out.println("In getThirdADS WS: " + e);
		}
		String[] categories = null;
		if (thirdAdsResponse != null && thirdAdsResponse.length() > 5 && thirdAdsResponse.indexOf("~") != -1)
		{
			categories = AppMidlet.split(thirdAdsResponse, "~");
		}
		try
		{
			if (categories != null && categories.length > 2)
			{
				if (categories[0] != null && categories[0].startsWith("http:"))
				{
					try
					{
						self.thirdAdImage = self.owner.loadImage(categories[0].trim());
					}
					catch (Exception ex)
					{
						System.out.println("getBottomAds 00 :: " + ex);
					}
				}
				else if (categories[0] != null)
				{
					synchronized (self)
					{
						self.thirdAdImage = null;
						self.thirdAdText = categories[0];
					}
				}
				self.thirdAdLink = categories[1].trim();
				self.thirdAdLabel = categories[2].trim();
			}
		}
		catch (Exception e)
		{
			self.thirdAdImage = AppMidlet.defaultThirdImage;
			self.thirdAdLink = AppMidlet.defaultLink;
			System.out.println("In getThirdADS WS: " + e);
		}
	}
}
