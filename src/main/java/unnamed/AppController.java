/*
 * A static entry point that the app's screens call for showing ads, banner and overlay sizes,
 * refresh timing, registration and the startup update check. The constructor must run before any
 * static method, because it sets the static midlet, manager and interstitial canvas that these
 * methods use. Most ad queries first check NetTask.adsDisabled and then return false or skip
 * drawing. The registration and update paths set AppMidlet.started and then hand control to
 * manager screens.
 */
package unnamed;

import app.StartMidlet;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class AppController {
	protected Displayable screen;
	/**
	 * The static manager, midlet and interstitial are shared across all instances; each
	 * construction replaces them.
	 */
	protected static AppMidlet manager;
	protected static StartMidlet midlet;
	private static AdCanvas interstitial;
	private static boolean firstRun = true;
	private static boolean active = false;

	/**
	 * The static midlet is assigned through this, so a second controller redirects every static
	 * call to the new midlet and manager.
	 */
	public AppController(final StartMidlet midlet, final Displayable screen) {
		this.midlet = midlet;
		this.screen = screen;
		manager = new AppMidlet(this);
		interstitial = new AdCanvas(midlet.display, manager);
	}

	protected final void showScreen() {
		midlet.menuCanvas.layoutButtons(0);
		midlet.display.setCurrent(screen);
	}

	public static String getImei() {
		return DeviceInfo.imei.trim();
	}
	
	public static void setTextColor(int color) {
		Settings.textColor = color;
	}
	
	public static void setWhiteColor(int color) {
		Settings.whiteColor = color;
	}
	
	public static void setBlackColor(int color) {
		Settings.blackColor = color;
	}
	
	public static final void showAdScreen(final Displayable nextScreen) {
		manager.adScreen.setReturnScreen(nextScreen);

		NetTask.mode = 0;
		AppMidlet.showScreen(manager.adScreen);

		// Ad loaders start only on the first call while the class stays loaded; later calls only
		// set the return screen and show the ad screen.
		if (firstRun) {
			firstRun = false;
			manager.adScreen.startAdLoaders();
		}
	}

	public static final void showInterstitialThen(final Displayable display) {
		interstitial.show(display);
	}

	public static final void showInterstitial(final Displayable display,
			final boolean includeInterstitial) {
		interstitial.showFrom(null, true);
	}

	public static final void layoutBanner(final int width, final int height,
			final int top, final int bottom) {
		// the third argument is always 2, whatever top says
		AppMidlet.place(width, height, 2, bottom);
	}

	public static final void setReferenceSize(final int width, final int height) {
		manager.setSize(640, 360);
	}

	public static final void paintAds(final Graphics g) {
		if (NetTask.adsDisabled)
			return;
		manager.drawBanner(g);
	}

	public static final void paintOverlay(final Graphics g) {
		if (NetTask.adsDisabled)
			return;
		manager.drawOverlay(g);
	}

	public static final void openTopAd() {
		manager.openTopAd();
	}

	/**
	 * Uses the loaded top ad image when there is one, otherwise the default banner, which must
	 * then be non-null. The overlay getters fall back to the default overlay in the same way.
	 */
	public static final int getAdHeight() {
		if (manager.topAdImage != null) {
			return manager.topAdImage.getHeight();
		} else {
			return manager.defaultBanner.getHeight();
		}
	}

	public static final int getAdWidth() {
		if (manager.topAdImage != null) {
			return manager.topAdImage.getWidth();
		} else {
			return manager.defaultBanner.getWidth();
		}
	}

	public static final int getOverlayHeight() {
		if (manager.fourthAdImage != null) {
			return manager.fourthAdImage.getHeight();
		} else {
			return manager.defaultOverlay.getHeight();
		}
	}

	public static final int getOverlayWidth() {
		if (manager.fourthAdImage != null) {
			return manager.fourthAdImage.getWidth();
		} else {
			return manager.defaultOverlay.getWidth();
		}
	}

	/**
	 * Only a loaded top ad image is replaced by its resized copy; when none is loaded, the default
	 * banner keeps its size.
	 */
	public static final void resizeAd(final int width, final int height) {
		if (manager.topAdImage != null) {
			manager.topAdImage = AppMidlet.resizeImage(manager.topAdImage, width, height);
		}
	}

	public static final void resizeOverlay(final int width, final int height) {
		if (manager.fourthAdImage != null) {
			manager.fourthAdImage = AppMidlet.resizeImage(manager.fourthAdImage, width, height);
		}
	}

	public static final void openBottomAd() {
		manager.openBottomAd();
	}

	public static final boolean isBannerReady() {
		if (NetTask.adsDisabled)
			return false;
		if (AppMidlet.hasAds()) {
			return manager.isBannerReady();
		} else {
			return false;
		}

	}

	public static final boolean isOverlayReady() {
		if (NetTask.adsDisabled)
			return false;
		if (AppMidlet.hasAds()) {
			return manager.isOverlayReady();
		} else {
			return false;
		}

	}

	public static final boolean hasAds() {
		if (NetTask.adsDisabled) {
			return false;
		} else {
			return AppMidlet.hasAds();
		}
	}

	/**
	 * Reads manager.refreshInterval as text. A value of 0, or one that fails to parse (including
	 * null), yields 30. Example: "45" gives 45, "0" gives 30, "abc" gives 30. Negative numbers
	 * pass through unchanged.
	 */
	public static final int getRefreshInterval() {
		try {
			int i = Integer.parseInt(manager.refreshInterval);
			if (i == 0) {
				i = 30;
			}
			return i;
		} catch (Exception e) {
			e.printStackTrace();
			return 30;
		}
	}

	public static boolean isEnabled() {
		return AppMidlet.adsEnabled;
	}

	/**
	 * While active, each call increments AppMidlet.count and refreshes until count reaches
	 * maxCount. Example with maxCount 3: calls 1 to 3 refresh and the 4th does nothing.
	 * Deactivating resets count to 0 and refreshes, provided ads are not disabled.
	 */
	public static final void setActive(final boolean set) {
		active = set;
		if (active) {
			if (AppMidlet.count < manager.maxCount) {
				AppMidlet.count++;
				if (!NetTask.adsDisabled)
					manager.refresh();
			}

		} else {
			AppMidlet.count = 0;
			if (!NetTask.adsDisabled)
				manager.refresh();
		}
	}

	public static final void openFreeApps() {
		manager.openFreeApps();
	}

	public static final void openUpgrade() {
		manager.openUpgrade();
	}

	public static void showInfoMenu() {
		manager.showInfoMenu(null);
	}

	public static final boolean hasFreeApps() {
		return manager.hasFreeApps();
	}

	public static final boolean isOnline() {
		if (NetTask.adsDisabled)
			return false;
		return manager.isOnline();
	}

	public static final String getFreeAppsLabel() {
		return manager.getFreeAppsLabel();
	}

	/**
	 * With no stored key and no registration, the registration screen is shown and the update
	 * check is not run. With a stored key but no registration, a background RegistrationTask gets
	 * the key and the update check runs at once, without waiting for it. When already registered,
	 * only the update check runs.
	 */
	public static final void checkRegistration() {
		AppMidlet.started = true;
		if (manager.keyStore.readKey() == null
				&& !manager.registration.isRegistered()) {

			System.out
					.println("======================Not Registered================");

			midlet.display.setCurrent(manager.registration);

		} else if (manager.keyStore.readKey() != null
				&& !manager.registration.isRegistered()) {

			String adUrl = manager.keyStore.readKey();
			try {
				new Thread(new RegistrationTask(adUrl)).start();
			} catch (Exception e) {
				System.out.println("Tinvokeapp: Exception Found = " + e);
				e.printStackTrace();
			}

			System.out
					.println("======================Internal Registration================");
			System.out.println("IMEI ############"
					+ manager.keyStore.readKey());

			checkUpdate();

		} else {
			System.out
					.println("======================Registered================");

			checkUpdate();
		}

	}

	static final void skipRegistration() {
		checkUpdate();
	}

	/**
	 * When an update is available, this method only logs before finish. Otherwise, without ads it
	 * opens the main screen. With ads it shows the interstitial when updateMode is 0 or no
	 * download is pending. manager.finish runs in every case.
	 */
	static final void checkUpdate() {
		AppMidlet.started = true;
		boolean isAvailable = manager.isUpdateAvailable();

		if (isAvailable) {
			System.out
					.println(">>>>>>>>>>>>>>>>>>>>>>> update available for----------");
		} else if (!isAvailable) {

			if (!hasAds()) {
				if (!hasAds()) {
					manager.openMain();
				} else {
					manager.showInterstitial();
				}
			} else {
				if (NetTask.updateMode == 0) {
					manager.showInterstitial();
				} else {
					if (!manager.isDownloadPending()) {
						manager.showInterstitial();
					}
				}
			}
		} else {
			manager.showInterstitial();
		}

		manager.finish();
	}

	/**
	 * Clears the started flag, preselects option 1 and rebuilds the options. If that throws, the
	 * exit screen is reset and the reset screen is returned instead.
	 */
	static public final Displayable getExitScreen() {
		try {
			AppMidlet.started = false;
			ExitConfirmCanvas.selectedIndex = 1;
			manager.exitScreen.initOptions();
			return manager.exitScreen;
		} catch (Exception e) {
			manager.resetExitScreen();
			return manager.exitScreen;
		}
	}

	protected static final boolean isDownloadPending() {
		return manager.isDownloadPending();
	}

}
