package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameScreenTest {
	static int count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void eachDrumPlaysItsOwnSoundAndATapBesideThemPlaysNothing() throws Throwable {
		Phone.isolated(getClass(), "drums");
	}

	void drums() throws Exception {
		Phone phone = AdsTest.toGame();
		phone.tap(177, 180); // left drum: the code plays the bass sound there
		phone.waitForOutput("Speaker: playing 2400 frames");
		phone.tap(485, 186); // right drum: the treble sound
		phone.waitForOutput("Speaker: playing 1600 frames");
		phone.tap(330, 60);
		Thread.sleep(500);
		assertEquals(2, count(phone.output(), "Speaker: playing"));
	}

	@Test
	public void freeAppsAndRemoveAdsOpenTheLinksOfTheDetailsReply() throws Throwable {
		Phone.isolated(getClass(), "linkButtons");
	}

	void linkButtons() throws Exception {
		Phone phone = AdsTest.toGame();
		phone.tap(40, 275); // Free Apps, bottom left
		phone.waitForOutput(AdsTest.REQUEST + AppMidlet.freeAppsLink);
		assertTrue(AppMidlet.freeAppsLink.endsWith("/apps/free"));
		phone.tap(600, 85); // Remove Ads, top right
		phone.waitForOutput(AdsTest.REQUEST + AppMidlet.upgradeLink);
		assertTrue(AppMidlet.upgradeLink.endsWith("/apps/upgrade"));
	}

	@Test
	public void withAdsOffThereIsNoRemoveAdsButton() throws Throwable {
		Phone.isolated(getClass(), "adsOff");
	}

	void adsOff() throws Exception {
		Phone phone = AdsTest.toGameWithoutAds();
		phone.tap(600, 85); // where Remove Ads would be
		phone.tap(40, 320); // Free Apps, bottom left with no bottom ad
		phone.waitForOutput(AdsTest.REQUEST + AppMidlet.freeAppsLink);
		assertFalse(phone.output().contains(AdsTest.REQUEST + AppMidlet.upgradeLink));
	}
}
