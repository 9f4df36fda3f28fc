/*
 * Drives the info menu that About opens on the game screen, running each scenario in a fresh class
 * loader through Phone.isolated. The scenarios check the menu's items, which depend on the credits
 * line and the Free Apps link, the alerts, the link requests seen in the output, the update check
 * against the server's latest version, and the way back from each screen.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class InfoMenuTest {
	/**
	 * A JAD line whose entries are separated by '#' and written as "title->provider"; the credits
	 * form numbers the entries from 1.
	 */
	static final String CREDITS = "Sound-Credits: Dhol treble->Sound library#Dhol bass->Studio";

	/** From the game screen, About opens the info menu. */
	static List openMenu(Phone phone) throws Exception {
		// The About button sits at this point on the game screen; waitFor then polls for up to 20
		// seconds until a List is current.
		phone.tap(40, 85);
		return (List) phone.waitFor("List");
	}

	/**
	 * The item texts are copied in order, so a whole menu can be compared with assertArrayEquals.
	 */
	static String[] labels(List menu) {
		String[] labels = new String[menu.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = menu.getString(i);
		}
		return labels;
	}

	static void select(Phone phone, String label) throws Exception {
		List menu = (List) phone.waitFor("List");
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getString(i).equals(label)) {
				// The item is selected first and SELECT_COMMAND is then fired through the display,
				// as when a user presses select on that item.
				menu.setSelectedIndex(i, true);
				phone.display().commandAction(List.SELECT_COMMAND, menu);
				return;
			}
		}
		// Reached only when no item carries the label.
		throw new AssertionError("No item " + label);
	}

	@Test
	public void aboutItemsShowVendorAndProductAndBackReturnsToTheGame() throws Throwable {
		Phone.isolated(getClass(), "aboutItems");
	}

	void aboutItems() throws Exception {
		// Passing CREDITS makes the menu include Sound Credits, which gives the full list of
		// items.
		Phone phone = AdsTest.toGame(CREDITS);
		assertArrayEquals(MenuLabels.mainMenuFull, labels(openMenu(phone)));
		select(phone, "About Company");
		assertEquals("Nimbleware Softworks Pvt. Ltd.", ((Alert) phone.waitFor("Alert")).getString());
		phone.dismiss();
		select(phone, "About Product");
		assertEquals("Dhol Drum 1.0.0", ((Alert) phone.waitFor("Alert")).getString());
		phone.dismiss();
		// Back leaves the menu and returns to the game canvas.
		phone.command("Back");
		phone.waitFor("MenuCanvas");
	}

	@Test
	public void linkItemsOpenTheLinksOfTheDetailsReply() throws Throwable {
		Phone.isolated(getClass(), "linkItems");
	}

	void linkItems() throws Exception {
		Phone phone = AdsTest.toGame();
		openMenu(phone);
		// Each label is paired with the link it must request; the loop waits for that request line
		// in the output.
		String[][] items = { { "Free Apps", AppMidlet.freeAppsLink }, { "Upgrade App", AppMidlet.upgradeLink }, { "Share", AppMidlet.shareLink },
				{ "Feedback", AppMidlet.feedbackLink } };
		for (String[] item : items) {
			select(phone, item[0]);
			phone.waitForOutput(AdsTest.REQUEST + item[1]);
		}
		assertTrue(AppMidlet.feedbackLink.endsWith("/apps/feedback"));
	}

	@Test
	public void updateAppAsksAgainAndOpensTheUpdateLinkOnlyForANewerVersion() throws Throwable {
		Phone.isolated(getClass(), "updateItem");
	}

	void updateItem() throws Exception {
		Phone phone = AdsTest.toGame();
		openMenu(phone);
		select(phone, "Update App");
		phone.waitFor("UpdateForm");
		// No returns to the game without checking for an update.
		phone.command("No");
		phone.waitFor("MenuCanvas");
		openMenu(phone);
		select(phone, "Update App");
		phone.waitFor("UpdateForm");
		phone.command("Yes");
		// With latestVersion null, the server reports the app's own version, so no update is
		// offered and /apps/update is never requested.
		assertEquals("No Update available", ((Alert) phone.waitFor("Alert")).getString());
		assertFalse(phone.output().contains("/apps/update"));
		phone.dismiss();
		phone.waitFor("MenuCanvas");
		// From here on the details reply names 1.1.0, which is newer than the JAD's 1.0.0, so Yes
		// opens the update link and the alert names that version.
		phone.server.latestVersion = "1.1.0";
		openMenu(phone);
		select(phone, "Update App");
		phone.waitFor("UpdateForm");
		phone.command("Yes");
		phone.waitForOutput(AdsTest.REQUEST + AppMidlet.updateLink);
		assertEquals("Version 1.1.0 is available", ((Alert) phone.waitFor("Alert")).getString());
	}

	@Test
	public void privacyPolicyAndSoundCreditsReturnToTheMenu() throws Throwable {
		Phone.isolated(getClass(), "policyAndCredits");
	}

	void policyAndCredits() throws Exception {
		Phone phone = AdsTest.toGame(CREDITS);
		openMenu(phone);
		select(phone, "Privacy Policy");
		phone.waitFor("PrivacyPolicyForm");
		phone.command("ok");
		select(phone, "Sound Credits");
		Form credits = (Form) phone.waitFor("Form");
		assertEquals("Sound Credits", credits.getTitle());
		// Each credit text starts with two line breaks, then its number and title, then " Provided
		// by: " and the provider.
		assertEquals("\n\n1: Dhol treble\n Provided by: Sound library", ((StringItem) credits.get(0)).getText());
		assertEquals("\n\n2: Dhol bass\n Provided by: Studio", ((StringItem) credits.get(1)).getText());
		phone.command("Back");
		phone.waitFor("List");
	}

	@Test
	public void withoutFreeAppsLinkOrSoundCreditsTheMenuLeavesThemOut() throws Throwable {
		Phone.isolated(getClass(), "shortMenu");
	}

	void shortMenu() throws Exception {
		Phone phone = AdsTest.toGame();
		// Without a credits line, the menu leaves out Sound Credits.
		assertArrayEquals(MenuLabels.mainMenuNoSound, labels(openMenu(phone)));
		AppMidlet.freeAppsLink = "";
		phone.command("Back");
		phone.waitFor("MenuCanvas");
		// Called directly after the link is cleared: the list is built anew on each call, so Free
		// Apps drops out as well.
		AppController.showInfoMenu();
		assertArrayEquals(MenuLabels.mainMenuNoFreeNoSound, labels((List) phone.waitFor("List")));
		assertTrue(phone.current() instanceof List);
	}
}
