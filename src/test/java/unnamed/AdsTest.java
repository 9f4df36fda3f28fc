/*
 * Drives the app end to end through the Phone harness against a local adserver.AdServer, checking
 * which screen class appears and which console lines the app and server print. Each @Test only
 * passes the name of its body method to Phone.isolated. toGame and toGameWithoutAds give a fresh
 * start to the game screen, with and without ads. The checks cover the full-screen ad, the banner
 * and bottom ad, their timer refresh, clicks and reports, text replies, fallbacks, and a
 * full-screen ad with no data.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdsTest {
	/**
	 * Start of the output line logged when the MIDlet calls platformRequest; the expected URL is
	 * appended to it.
	 */
	static final String REQUEST = "MIDlet requests that the device handle the following URL: ";

	/** Start with ads until the game screen: full-screen ad, splash, Remind later, full-screen ad. */
	static Phone toGame(String... jadLines) throws Exception {
		Phone phone = Phone.start(new adserver.AdServer(), jadLines);
		phone.waitFor("AdCanvas");
		phone.command("Skip");
		phone.waitFor("RegistrationCanvas");
		phone.tap(320, 180); // Remind later
		phone.waitFor("AdCanvas");
		phone.command("Skip");
		phone.waitFor("MenuCanvas");
		return phone;
	}

	/** Start with the ads turned off until the game screen: splash, Remind later. */
	static Phone toGameWithoutAds() throws Exception {
		adserver.AdServer server = new adserver.AdServer();
		server.adsOn = false;
		Phone phone = Phone.start(server);
		phone.waitFor("RegistrationCanvas");
		phone.tap(320, 180);
		phone.waitFor("MenuCanvas");
		return phone;
	}

	@Test
	public void fullScreenAdClickOpensAndReportsItsLinkAndSkipGoesOnToTheSplash() throws Throwable {
		Phone.isolated(getClass(), "fullScreenAd");
	}

	void fullScreenAd() throws Exception {
		Phone phone = Phone.start(false);
		AdCanvas ad = (AdCanvas) phone.waitFor("AdCanvas");
		phone.command("Click");
		phone.waitForOutput(REQUEST + "http://127.0.0.1:");
		phone.waitForOutput("/ads/full/1 -> count 1");
		assertTrue(phone.output().contains("AdsFullClick.aspx 200 full-screen ad click on http://127.0.0.1:"));
		boolean[] answered = new boolean[1];
		// While this thread holds the connector's lock, a click report that needs it cannot
		// finish; the display must still run the callSerially task within fifty 100 ms polls.
		synchronized (field(ad, "connector")) { // while a tap's click report waits for the network, the screen still answers
			phone.tap(320, 180);
			AppController.midlet.display.callSerially(() -> answered[0] = true);
			for (int i = 0; i < 50 && !answered[0]; i++) {
				Thread.sleep(100);
			}
		}
		assertTrue(answered[0]);
		// The second count shows the tap was reported as a click as well.
		phone.waitForOutput("/ads/full/1 -> count 2");
		phone.command("Skip");
		phone.waitFor("SplashCanvas");
	}

	/**
	 * Reads a declared field by reflection, private ones included; a Class argument reads a static
	 * field of that class.
	 */
	static Object field(Object owner, String name) throws Exception {
		java.lang.reflect.Field f = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner instanceof Class ? null : owner);
	}

	@Test
	public void gameScreenShowsBannerAndBottomAdWithTheButtonsBetweenThem() throws Throwable {
		Phone.isolated(getClass(), "gameWithAds");
	}

	void gameWithAds() throws Exception {
		toGame();
		AppMidlet ads = AppController.manager;
		assertTrue(AppController.isBannerReady() && AppController.isOverlayReady());
		assertEquals(320, ads.topAdImage.getWidth()); // half the width asked with
		assertEquals(45, AppController.getOverlayHeight());
		assertEquals(45 + 40, buttonY(0)); // About sits below the banner
		assertEquals(360 - 45 - 40, buttonY(1)); // Exit sits above the bottom ad
	}

	static int buttonY(int i) throws Exception {
		return ((int[]) field(field(AppController.midlet, "buttons"), "yPositions"))[i];
	}

	@Test
	public void adsRefreshOnTheGameScreenTimer() throws Throwable {
		Phone.isolated(getClass(), "timerRefresh");
	}

	void timerRefresh() throws Exception {
		Phone phone = toGame();
		phone.server.refreshSeconds = 1;
		// refreshStatus takes in the one-second interval the server now reports; the test then
		// waits for the next header request and its image.
		AppController.manager.netTask.refreshStatus();
		javax.microedition.lcdui.Image first = AppController.manager.topAdImage;
		phone.waitForOutput("SOAP getHeaderAds2: top3");
		phone.waitForOutput("image top3_");
		Thread.sleep(300);
		// A different Image object shows that the banner was replaced, not kept.
		assertNotSame(first, AppController.manager.topAdImage);
	}

	@Test
	public void tapsOnBannerAndBottomAdOpenTheirLinksAndReportTheClicks() throws Throwable {
		Phone.isolated(getClass(), "adTaps");
	}

	void adTaps() throws Exception {
		Phone phone = toGame();
		String top = AppMidlet.firstAdId, bottom = AppMidlet.fourthAdId;
		// y 10 lies on the banner near the top edge of the 640x360 screen, y 350 on the bottom ad
		// near the bottom edge.
		phone.tap(320, 10);
		phone.waitForOutput(REQUEST + AppController.manager.firstAdLink);
		phone.tap(320, 350);
		phone.waitForOutput(REQUEST + AppController.manager.fourthAdLink);
		phone.waitForOutput("SOAP updateAds2: click on " + top + " -> count 1");
		phone.waitForOutput("SOAP updateAds2: click on " + bottom + " -> count 1");
	}

	@Test
	public void textRepliesShowTheTextAndFailuresFallBackToTheDefaults() throws Throwable {
		Phone.isolated(getClass(), "textAndFailure");
	}

	void textAndFailure() throws Exception {
		Phone phone = toGame();
		AppMidlet ads = AppController.manager;
		// Keeps calling setActive(false) until the server has logged the top4 header request,
		// whose reply is a text ad.
		while (!phone.output().contains("getHeaderAds2: top4")) {
			AppController.setActive(false);
		}
		assertNull(ads.topAdImage);
		assertEquals("Text ad top4", ads.topAdText);
		javax.microedition.lcdui.Image screen = javax.microedition.lcdui.Image.createImage(640, 360);
		ads.drawBanner(screen.getGraphics()); // draws the text, not the default image
		phone.waitForOutput("getFooterAds2: bottom4 (text)");
		Thread.sleep(300);
		ads.adScreen.paint(screen.getGraphics()); // the ad screen's fourth slot shows the bottom ad's text
		javax.microedition.lcdui.Font font = javax.microedition.lcdui.Font.getFont(javax.microedition.lcdui.Font.FACE_MONOSPACE,
				javax.microedition.lcdui.Font.STYLE_PLAIN, javax.microedition.lcdui.Font.SIZE_SMALL);
		int width = font.stringWidth(ads.fourthAdText), bottom = (Integer) field(ads.adScreen, "fourthAdY");
		int[] inside = new int[(width - 4) * (font.getHeight() - 4)];
		// Reads the area inside the text's bounds, inset 2 pixels on each side, centred on x 320
		// with its bottom at fourthAdY, and requires some pixel whose RGB differs from the text
		// colour.
		screen.getRGB(inside, 0, width - 4, 320 - width / 2 + 2, bottom - font.getHeight() + 2, width - 4, font.getHeight() - 4);
		assertTrue(java.util.Arrays.stream(inside).anyMatch(pixel -> (pixel & 0xffffff) != Settings.textColor));
		// With the server stopped, the next refresh fails and the banner slot must fall back to
		// the default image and default link.
		phone.server.stop();
		AppController.setActive(false);
		assertSame(ads.defaultBanner, ads.topAdImage);
		assertEquals(AppMidlet.defaultLink, ads.firstAdLink);
	}

	@Test
	public void noDataForTheFullScreenAdGoesStraightOnToTheSplash() throws Throwable {
		Phone.isolated(getClass(), "noData");
	}

	void noData() throws Exception {
		adserver.AdServer server = new adserver.AdServer();
		// The server answers the full-screen ad request with no data, so start-up goes straight to
		// the splash.
		server.fullAdNoData = true;
		Phone phone = Phone.start(server);
		phone.waitFor("SplashCanvas");
		assertTrue(phone.output().contains("full-screen ad request -> Nodata"));
		Thread.sleep(300);
		assertTrue(Phone.commands((AdCanvas) field(AppController.class, "interstitial")).isEmpty()); // nothing to click
	}
}
