/*
 * Tests the exit path and the update prompt through the Phone harness. This covers the ad screen,
 * the exit confirmation with its three options, the full-screen ad before quitting, and the
 * download-or-continue and download-or-exit prompts when the server reports a newer version.
 * confirmExit reaches the confirmation from the game screen with ads and chooses Ok.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ExitTest {
	/**
	 * Negative key codes passed to Phone.key under the names the tests use.
	 */
	static final int LEFT = -3, RIGHT = -4, SELECT = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	/** Game screen with ads: Exit, Skip on the ad screen, Ok on the confirmation. */
	static void confirmExit(Phone phone) throws Exception {
		// 600,275 hits Exit, which sits above the bottom ad when ads show.
		phone.tap(600, 275);
		phone.waitFor("Settings");
		phone.key(RIGHT_SOFT);
		phone.waitFor("ExitConfirmCanvas");
		assertEquals(1, ExitConfirmCanvas.selectedIndex); // Cancel preselected
		// LEFT moves from Cancel to Ok, the option before it.
		phone.key(LEFT);
		phone.key(SELECT);
	}

	@Test
	public void exitWithAdsGoesThroughAdScreenConfirmationAndFullScreenAdThenQuits() throws Throwable {
		Phone.isolated(getClass(), "exitWithAds");
	}

	void exitWithAds() throws Exception {
		Phone phone = AdsTest.toGame();
		confirmExit(phone);
		phone.waitFor("AdCanvas");
		assertEquals(0xfc98e0, Settings.textColor); // the ad screen took the game's colours
		phone.command("Skip");
		// Skipping the full-screen ad reached from exit ends the app.
		phone.waitForExit();
	}

	@Test
	public void withoutAdsCancelReturnsToTheGameAndOkQuitsAtOnce() throws Throwable {
		Phone.isolated(getClass(), "exitWithoutAds");
	}

	void exitWithoutAds() throws Exception {
		Phone phone = AdsTest.toGameWithoutAds();
		phone.tap(600, 320); // Exit, bottom right with no bottom ad
		phone.waitFor("ExitConfirmCanvas");
		phone.key(SELECT); // Cancel
		phone.waitFor("MenuCanvas");
		phone.tap(600, 320);
		phone.waitFor("ExitConfirmCanvas");
		// From Cancel, RIGHT selects the third option; SELECT there opens the free-apps link and
		// the dialog stays up.
		phone.key(RIGHT); // the third option: the free-apps link
		phone.key(SELECT);
		phone.waitForOutput(AdsTest.REQUEST + AppMidlet.freeAppsLink);
		// Two LEFT presses go from the third option back to Ok, the first.
		phone.key(LEFT);
		phone.key(LEFT);
		phone.key(SELECT); // Ok
		phone.waitForExit();
	}

	@Test
	public void adScreenSlotsAreSelectedByKeysAndTapsOpenedReportedAndReloaded() throws Throwable {
		Phone.isolated(getClass(), "adScreen");
	}

	void adScreen() throws Exception {
		Phone phone = AdsTest.toGame();
		phone.tap(600, 275);
		phone.waitFor("Settings");
		phone.waitForOutput("SOAP getFooterAds2: bottom2"); // slot 1 loaded by SecondAdTask
		phone.waitForOutput("SOAP getHeaderAds2: top2"); // slot 2 by ThirdAdTask
		Thread.sleep(500);
		phone.key(Canvas.KEY_NUM2);
		assertEquals(3, Settings.selectedItem); // up from the first slot wraps to the last
		phone.key(-2);
		phone.key(Canvas.KEY_NUM8);
		assertEquals(1, Settings.selectedItem);
		phone.key(SELECT);
		phone.waitForOutput("SOAP updateAds2: click on bottom2 -> count 1");
		// The opened URL must be the server's bottom2 ad on its local port.
		assertTrue(java.util.regex.Pattern.compile(AdsTest.REQUEST + "http://127.0.0.1:\\d+/ads/bottom2").matcher(phone.output()).find());
		phone.tap(320, 260); // the bottom ad, slot 3
		phone.waitForOutput(AdsTest.REQUEST + AppController.manager.fourthAdLink);
		phone.waitForOutput("SOAP updateAds2: click on " + AppMidlet.fourthAdId + " -> count 1");
		// A one-second interval in the next details reply makes the ad screen ask for its slot ads
		// again.
		phone.server.refreshSeconds = 1;
		AppController.manager.netTask.refreshStatus();
		phone.waitForOutput("SOAP getFooterAds2: bottom4");
	}

	@Test
	public void newerVersionAtStartOffersDownloadOrContinue() throws Throwable {
		Phone.isolated(getClass(), "updateAtStart");
	}

	void updateAtStart() throws Exception {
		adserver.AdServer server = new adserver.AdServer();
		// A latest version above the app's own makes isUpdateAvailable true, so the start-up
		// prompt appears with mode 2.
		server.latestVersion = "1.1.0";
		Phone phone = Phone.start(server);
		phone.waitFor("AdCanvas");
		phone.command("Skip");
		phone.waitFor("RegistrationCanvas");
		phone.tap(320, 180);
		phone.waitFor("ButtonBarCanvas");
		assertTrue(AppMidlet.downloadPending && NetTask.mode == 2); // Download | Continue
		phone.key(LEFT_SOFT); // Download
		phone.waitForOutput("SOAP updateAcu2: download of " + AppMidlet.updateLink + " -> count 1");
		phone.waitFor("MenuCanvas");
		phone.tap(600, 275); // Exit: the game came back with its buttons
		phone.waitFor("Settings");
	}

	@Test
	public void newerVersionAtExitOffersDownloadOrExit() throws Throwable {
		Phone.isolated(getClass(), "updateAtExit");
	}

	void updateAtExit() throws Exception {
		Phone phone = AdsTest.toGame();
		// Raising the version after start-up leaves start-up alone; the check at exit runs through
		// NetTask.initialize.
		phone.server.latestVersion = "1.1.0";
		confirmExit(phone);
		phone.waitFor("ButtonBarCanvas");
		assertTrue(AppMidlet.downloadPending && NetTask.mode == 0); // Download | Exit
		phone.key(LEFT_SOFT); // Download
		phone.waitForOutput("SOAP updateAcu2: download of " + AppMidlet.updateLink + " -> count 1");
		// After the report, the update link is opened and the game screen returns.
		phone.waitForOutput(AdsTest.REQUEST + AppMidlet.updateLink);
		phone.waitFor("MenuCanvas");
		// A second exit raises the prompt again, and the right soft key chooses Exit.
		confirmExit(phone);
		phone.waitFor("ButtonBarCanvas");
		phone.key(RIGHT_SOFT); // Exit
		phone.waitForExit();
	}
}
