/*
 * Sets up the helper once per run: it reads the Ads-Server property and rebases the SOAP endpoint
 * onto it, builds the stores, screens and bundled default images, derives the device code, then
 * asks NetTask for the service details. It loads the game-screen ads only when ads are enabled and
 * the service answered. The game screen then calls place and the draw methods, which show each
 * slot's image, else its text, else the bundled default. Taps open an ad's link through
 * platformRequest and report the click with updateAds2. The info menu, update check and exit path
 * share the static flags and links that NetTask.refreshStatus fills.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.Stub;

/*
 * The helper's core: device identity, the ad service, the ads of the game screen, the info menu,
 * and the screens of start-up and exit.
 */
final class AppMidlet implements CommandListener {
	/**
	 * Flags shared with NetTask and the screens; connected and adsEnabled are rewritten by each
	 * NetTask.refreshStatus, and hasAds needs both.
	 */
	static boolean connected = false, adsEnabled = false, started = false, fullVersion = false;
	static boolean downloadPending = false, detailsPending = false, hasDetails = false;
	/**
	 * maxCount keeps its current value when the third details field is not a number.
	 */
	static int count = 0, maxCount = 10;
	static String refreshInterval = "30";
	/**
	 * productId goes to CodeGenerator as a number and to every service call as text; the
	 * constructor makes sessionId the start time in milliseconds and replaces version with the
	 * MIDlet-Version property.
	 */
	static String productId = "1017", duc = "", adsId = "1", sessionId = "", version = "1.0.0";
	static String buildNumber = "1", extra = "", bParam = "0", appName = "";
	/**
	 * Ids of the current banner and overlay ads, sent back with updateAds2 when the ad is tapped.
	 */
	static String firstAdId = "", fourthAdId = "";
	/**
	 * Link opened for a tapped ad that has none of its own; a non-empty eleventh details field
	 * replaces it.
	 */
	static String defaultLink = "http://ads.example/Java/Default.aspx";
	static String freeAppsLabel = "", freeAppsLink = "", upgradeLink = "", latestVersion = "", updateLink = "";
	static String shareLink = "", feedbackLink = "";
	static Image defaultSecondImage, defaultThirdImage;
	/**
	 * Screen size sent with every ad request; setSize replaces these starting values.
	 */
	static int screenWidth = 640, screenHeight = 360;
	static Displayable detailsScreen;
	/** The Ads-Server setting: the server every helper URL is rebased onto, or null. */
	static String adsServer;
	/**
	 * Set by place; adX is the horizontal centre that both ads are drawn on.
	 */
	private static int adX, bannerY, overlayY;
	/**
	 * Latest instance, needed by the static continueAfterInterstitial.
	 */
	private static AppMidlet instance;

	AppController controller;
	KeyFileStore keyStore;
	NetTask netTask;
	AdsService adsService;
	RegistrationCanvas registration;
	ExitConfirmCanvas exitScreen;
	Settings adScreen;
	/**
	 * A null slot image means the slot shows its text or, failing that, its bundled default.
	 */
	Image topAdImage, fourthAdImage, defaultBanner, defaultOverlay;
	String topAdText = "Click Here", fourthAdText = "Click Here";
	String firstAdLink, fourthAdLink;
	private boolean topAdIsText = false, fourthAdIsText = false;
	private List menu;
	/**
	 * Where the menu's Back goes; null returns to the game screen.
	 */
	private Displayable menuReturn;
	private Command backCommand = new Command("Back", Command.BACK, 1);

	/**
	 * Order matters: instance is set first for the static callbacks, adsServer is read before the
	 * stub so its endpoint can be rebased, and refreshStatus runs before hasAds because it sets
	 * the flags hasAds reads.
	 */
	AppMidlet(AppController controller) {
		this.controller = controller;
		instance = this;
		adsServer = AppController.midlet.getAppProperty("Ads-Server");
		keyStore = new KeyFileStore(this);
		new DeviceInfo(this);
		netTask = new NetTask(this);
		AdsServiceStub stub = new AdsServiceStub();
		if (adsServer != null) {
			stub._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, DeviceInfo.rebaseUrl((String) stub._getProperty(Stub.ENDPOINT_ADDRESS_PROPERTY), adsServer));
		}
		adsService = stub;
		registration = new RegistrationCanvas(this);
		exitScreen = new ExitConfirmCanvas(this);
		adScreen = new Settings(this);
		// A missing bundled image is only logged; its field stays null and drawAd then has no
		// fallback for that slot.
		try {
			defaultBanner = Image.createImage("/newMigitalEngine/ads/banner.png");
			defaultOverlay = Image.createImage("/newMigitalEngine/ads/overlay.png");
			defaultSecondImage = Image.createImage("/newMigitalEngine/ads/second.png");
			defaultThirdImage = Image.createImage("/newMigitalEngine/ads/third.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		sessionId = "" + System.currentTimeMillis();
		appName = AppController.midlet.getAppProperty("MIDlet-Name");
		version = AppController.midlet.getAppProperty("MIDlet-Version");
		try {
			// duc is derived from the IMEI and the numeric product id; if that fails, the IMEI
			// itself is used.
			duc = new CodeGenerator().generateCode(DeviceInfo.imei, Integer.parseInt(productId));
		} catch (Exception e) {
			duc = DeviceInfo.imei;
		}
		netTask.refreshStatus();
		if (hasAds()) {
			refresh();
		}
	}

	static boolean hasAds() {
		return adsEnabled && connected;
	}

	// Where the banner (top y) and the overlay (bottom y) are drawn, centred in w.
	static void place(int w, int h, int top, int bottom) {
		adX = w / 2;
		bannerY = top;
		overlayY = bottom;
	}

	final void setSize(int w, int h) {
		screenWidth = w;
		screenHeight = h;
	}

	final void drawBanner(Graphics g) {
		drawAd(g, topAdImage, topAdIsText ? topAdText : null, defaultBanner, bannerY, Graphics.TOP);
	}

	final void drawOverlay(Graphics g) {
		drawAd(g, fourthAdImage, fourthAdIsText ? fourthAdText : null, defaultOverlay, overlayY, Graphics.BOTTOM);
	}

	/**
	 * Priority is the downloaded image, then the slot's text, then the bundled default; with none
	 * of them nothing is drawn. The banner hangs from its top edge at bannerY, the overlay stands
	 * on its bottom edge at overlayY.
	 */
	private static void drawAd(Graphics g, Image ad, String text, Image fallback, int y, int anchor) {
		if (ad != null) {
			g.drawImage(ad, adX, y, Graphics.HCENTER | anchor);
		} else if (text != null) {
			g.setColor(Settings.blackColor);
			g.drawString(text, adX, y, Graphics.HCENTER | anchor);
		} else if (fallback != null) {
			g.drawImage(fallback, adX, y, Graphics.HCENTER | anchor);
		}
	}

	final boolean isBannerReady() {
		return topAdImage != null;
	}

	final boolean isOverlayReady() {
		return fourthAdImage != null;
	}

	// Slot 0 (banner) from getHeaderAds2 and slot 3 (overlay) from getFooterAds2, read as Settings reads slots 1 and 2.
	final void refresh() {
		// slot takes only the values 0 and 3.
		for (int slot = 0; slot < 4; slot += 3) {
			String reply = "";
			try {
				String w = "" + screenWidth, h = "" + screenHeight;
				reply = ResponseDecoder.decode(slot == 0
						? adsService.getHeaderAds2(duc, productId, w, h, adsId, sessionId, DeviceInfo.imei, DeviceInfo.userAgent, bParam, version, buildNumber, extra)
						: adsService.getFooterAds2(duc, productId, w, h, adsId, sessionId, DeviceInfo.imei, DeviceInfo.userAgent, bParam, version, buildNumber, extra));
			} catch (JAXRPCException e) {
				// A JAXRPCException leaves reply empty, so the slot keeps its current ad; any
				// other failure puts the default image and link into the slot.
				System.out.println("Ads slot " + slot + ": " + e);
			} catch (Exception e) {
				System.out.println("Ads slot " + slot + ": " + e);
				setAd(slot, slot == 0 ? defaultBanner : defaultOverlay, null, defaultLink, "");
			}
			// A usable reply is longer than five characters and has '~': image URL or text, then
			// link, then ad id. For example, "Hello~L~7" gives a text ad "Hello" with link L and
			// id 7.
			String[] fields = reply.length() > 5 && reply.indexOf("~") != -1 ? split(reply, "~") : null;
			if (fields != null && fields.length > 2) {
				// Starts from the slot's current image so that a failed download keeps it.
				Image image = slot == 0 ? topAdImage : fourthAdImage;
				String text = null;
				// Only a first field beginning with "http:" is fetched as an image; anything else,
				// an "https:" address included, is shown as text.
				if (fields[0].startsWith("http:")) {
					try {
						image = loadImage(fields[0].trim());
					} catch (Exception e) {
						System.out.println("Ads slot " + slot + " image: " + e);
					}
				} else {
					image = null;
					text = fields[0];
				}
				setAd(slot, image, text, fields[1].trim(), fields[2].trim());
			}
		}
	}

	/**
	 * A null text means an image ad; the previous text is kept in its field but is no longer
	 * drawn.
	 */
	private void setAd(int slot, Image image, String text, String link, String id) {
		if (slot == 0) {
			topAdImage = image;
			topAdIsText = text != null;
			topAdText = text != null ? text : topAdText;
			firstAdLink = link;
			firstAdId = id;
		} else {
			fourthAdImage = image;
			fourthAdIsText = text != null;
			fourthAdText = text != null ? text : fourthAdText;
			fourthAdLink = link;
			fourthAdId = id;
		}
	}

	// A tap on the top ad of the game screen.
	final void openTopAd() {
		openAd(firstAdLink, firstAdId);
	}

	// A tap on the bottom ad of the game screen.
	final void openBottomAd() {
		openAd(fourthAdLink, fourthAdId);
	}

	/**
	 * Opens the link first, then reports the click; a failed report is only logged.
	 */
	private void openAd(String link, String id) {
		openLink(link != null ? link : defaultLink);
		try {
			adsService.updateAds2(id, productId.trim(), duc.trim(), version);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * platformRequest returns true when the MIDlet must exit before the platform can handle the
	 * link, hence notifyDestroyed; a null or empty link does nothing.
	 */
	static void openLink(String link) {
		try {
			if (link != null && link.length() > 0 && AppController.midlet.platformRequest(link)) {
				AppController.midlet.notifyDestroyed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void openFreeApps() {
		openLink(freeAppsLink);
	}

	final void openUpgrade() {
		openLink(upgradeLink);
	}

	final boolean hasFreeApps() {
		return freeAppsLink != null && freeAppsLink.length() > 0;
	}

	final String getFreeAppsLabel() {
		return freeAppsLabel;
	}

	final boolean isOnline() {
		return connected;
	}

	// Shows the info menu; its Back returns to d, or to the game's screen when d is null.
	final void showInfoMenu(Displayable d) {
		menuReturn = d;
		showMainMenu();
	}

	/**
	 * Picks one of four label sets by whether a free-apps link exists and whether Sound-Credits is
	 * non-empty; commandAction matches the chosen labels by their text.
	 */
	final void showMainMenu() {
		String credits = AppController.midlet.getAppProperty("Sound-Credits");
		boolean sound = credits != null && credits.length() > 0;
		String[] labels = hasFreeApps() ? (sound ? MenuLabels.mainMenuFull : MenuLabels.mainMenuNoSound)
				: (sound ? MenuLabels.mainMenuNoFree : MenuLabels.mainMenuNoFreeNoSound);
		menu = new List(appName, List.IMPLICIT, labels, null);
		menu.addCommand(backCommand);
		menu.setCommandListener(this);
		showScreen(menu);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			if (menuReturn != null) {
				showScreen(menuReturn);
			} else {
				resumeApp();
			}
			return;
		}
		// A pick in the implicit List arrives as a command other than Back, so the selected label
		// decides the action.
		String item = menu.getString(menu.getSelectedIndex());
		if (item.equals("About Company")) {
			netTask.displayMessage(false, item, AppController.midlet.getAppProperty("MIDlet-Vendor"));
		} else if (item.equals("About Product")) {
			netTask.displayMessage(false, item, appName + " " + version);
		} else if (item.equals("Free Apps")) {
			openFreeApps();
		} else if (item.equals("Upgrade App")) {
			openUpgrade();
		} else if (item.equals("Update App")) {
			showScreen(new UpdateForm(this));
		} else if (item.equals("Share")) {
			openLink(shareLink);
		} else if (item.equals("Feedback")) {
			openLink(feedbackLink);
		} else if (item.equals("Privacy Policy")) {
			new PrivacyPolicyForm(this).showFrom(null);
		} else if (item.equals("Sound Credits")) {
			new SoundCreditsForm(this).showCredits(AppController.midlet.getAppProperty("Sound-Credits"));
		}
	}

	final boolean isUpdateAvailable() {
		// True only when the service's latest version is strictly newer, e.g. "1.1.0" against
		// "1.0.0"; an empty latestVersion counts as all zeros.
		return compareVersions(latestVersion, version) > 0;
	}

	// Compares dotted version numbers part by part; a missing or unreadable part counts as 0.
	static int compareVersions(String a, String b) {
		// e.g. "1.2" against "1.10" compares 2 with 10 and returns -8; "1.0" against "1.0.0"
		// returns 0 because the missing third part counts as 0.
		String[] x = split(a == null ? "" : a, "."), y = split(b == null ? "" : b, ".");
		for (int i = 0; i < x.length || i < y.length; i++) {
			int diff = versionPart(x, i) - versionPart(y, i);
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}

	private static int versionPart(String[] parts, int i) {
		return i < parts.length ? NetTask.parse(parts[i], 0) : 0;
	}

	final void showInterstitial() {
		AppController.showInterstitial(null, true);
	}

	final boolean isDownloadPending() {
		return downloadPending;
	}

	// End of start-up: the free app runs only with a connection; a newer version is offered.
	final void finish() {
		if (!connected) {
			new NoticeForm();
		} else if (isUpdateAvailable()) {
			// Mode 2 marks the prompt as raised at start-up.
			NetTask.mode = 2;
			netTask.showUpdatePrompt();
		}
	}

	// End of a full-screen ad shown from start-up (game screen) or from exit (quit).
	static void continueAfterInterstitial() {
		// started picks the branch: true launches the game screen on a new thread through
		// DeferredLauncher, false quits.
		if (started) {
			new Thread(new DeferredLauncher(instance)).start();
		} else {
			instance.exitApp();
		}
	}

	final void openMain() {
		controller.showScreen();
	}

	final void exitApp() {
		AppController.midlet.destroyApp(true);
	}

	final void goBack() {
		showMainMenu();
	}

	final void resumeApp() {
		openMain();
	}

	final void requestUpdate() {
		// Fresh details first, so both the version check and updateLink reflect the service's
		// current answer.
		netTask.refreshStatus();
		if (isUpdateAvailable()) {
			openLink(updateLink);
		}
	}

	static void showScreen(Displayable d) {
		AppController.midlet.display.setCurrent(d);
	}

	// Fetches an image over HTTP; UrlFetcher keeps each byte as one char.
	static Image loadImage(String url) {
		String data = new UrlFetcher().fetchContent(url);
		// Each char's low 8 bits become one byte; bytes the platform cannot decode make
		// Image.createImage throw, and the callers here catch that.
		byte[] bytes = new byte[data.length()];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) data.charAt(i);
		}
		return Image.createImage(bytes, 0, bytes.length);
	}

	// Splits s at each sep, keeping empty fields.
	static String[] split(String s, String sep) {
		// e.g. split("a~~b", "~") gives ["a", "", "b"] and split("", "~") gives [""]; sep must be
		// non-empty for the loop to advance.
		java.util.Vector parts = new java.util.Vector();
		int start = 0;
		for (int end; (end = s.indexOf(sep, start)) != -1; start = end + sep.length()) {
			parts.addElement(s.substring(start, end));
		}
		parts.addElement(s.substring(start));
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}

	// Scales by sampling the nearest source pixel.
	static Image resizeImage(Image src, int w, int h) {
		// Returns src itself when the size already matches or a target side is not positive.
		if (w <= 0 || h <= 0 || (src.getWidth() == w && src.getHeight() == h)) {
			return src;
		}
		int[] in = new int[src.getWidth() * src.getHeight()];
		src.getRGB(in, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
		int[] out = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// e.g. a 640x360 source scaled to 320x180 reads source pixel (2x, 2y) for target
				// pixel (x, y); the integer division rounds down to the pixel at or above and left
				// of the scaled point.
				out[y * w + x] = in[(y * src.getHeight() / h) * src.getWidth() + x * src.getWidth() / w];
			}
		}
		// The true flag keeps the source's alpha values.
		return Image.createRGBImage(out, w, h, true);
	}

	final void resetExitScreen() {
		// A new canvas is built so nothing from the previous exit screen carries over before
		// initOptions.
		exitScreen = new ExitConfirmCanvas(this);
		exitScreen.initOptions();
	}
}
