/*
 * Tests registration and the search for an IMEI across several starts of the app. Each start runs
 * in a fresh class loader, and a per-test phone.id makes the emulator keep RMS in files, so a
 * later run reads what an earlier run stored. System properties carry settings into a run and
 * values out of it, and @After removes them along with that id's folder.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Test;

public class RegistrationTest {
	/**
	 * The emulator's folder for per-id files and its file system; both the cleanup and the shared
	 * key folder build their paths on it.
	 */
	static final String HOME = System.getProperty("user.home") + "/.microemulator/";

	/** Gives the next starts an RMS of their own that outlasts each start. */
	static void newPhoneId() {
		// nanoTime makes the id unique to each test, so no test sees a store left by another.
		System.setProperty("phone.id", "test-" + System.nanoTime());
	}

	@After
	public void clearProperties() {
		if (System.getProperty("phone.id") != null) {
			delete(new File(HOME + System.getProperty("phone.id")));
		}
		System.clearProperty("phone.id");
		System.clearProperty("fileconn.dir.private");
		System.clearProperty("com.nokia.mid.imei");
	}

	static void delete(File file) {
		// Children are deleted first because File.delete fails on a folder that is not empty;
		// listFiles gives null for a plain file, which ends the recursion.
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}

	@Test
	public void createAccountRefusesAnEmptyEmailRegistersAndIsRememberedOnTheNextStart() throws Throwable {
		newPhoneId();
		Phone.isolated(getClass(), "createAccount");
		// The second run starts in a new class loader and finds only what the first run kept in
		// RMS.
		Phone.isolated(getClass(), "nextStartGoesToTheGame");
	}

	void createAccount() throws Exception {
		Phone phone = Phone.start(false);
		phone.waitFor("AdCanvas");
		phone.command("Skip");
		phone.waitFor("RegistrationCanvas");
		phone.tap(320, 60); // Create An Account for free
		Form form = (Form) phone.waitFor("Form");
		// Ok with an empty e-mail field raises an alert, and dismissing it must bring back the
		// same Form instance, not a new one.
		phone.command("Ok");
		assertEquals("Please enter your e-mail address.", ((javax.microedition.lcdui.Alert) phone.waitFor("Alert")).getString());
		phone.dismiss();
		assertSame(form, phone.waitFor("Form"));
		((TextField) form.get(0)).setString("Asha");
		((TextField) form.get(1)).setString("asha@example.com");
		phone.command("Ok");
		phone.waitFor("AdCanvas");
		// The server answers 1 because the e-mail has an '@' after its first character; the log
		// line also shows the IMEI the app sent.
		assertTrue(phone.output().contains("registration of asha@example.com (IMEI " + DeviceInfo.imei + ") -> 1"));
		assertTrue(AppController.manager.registration.isRegistered());
		phone.command("Skip");
		phone.waitFor("MenuCanvas");
	}

	void nextStartGoesToTheGame() throws Exception {
		Phone phone = Phone.start(false);
		phone.waitFor("AdCanvas");
		phone.command("Skip");
		// A registered start shows a second ad where an unregistered start shows the registration
		// canvas.
		phone.waitFor("AdCanvas");
		phone.command("Skip");
		phone.waitFor("MenuCanvas");
		assertTrue(phone.output().contains("======================Registered"));
	}

	@Test
	public void remindLaterGoesOnAndAsksAgainOnTheNextStart() throws Throwable {
		newPhoneId();
		Phone.isolated(getClass(), "remindLater");
		Phone.isolated(getClass(), "asksAgain");
	}

	void remindLater() throws Exception {
		Phone phone = AdsTest.toGame();
		// Reaching the game through AdsTest.toGame leaves the device unregistered, so asksAgain
		// expects the registration canvas again.
		assertFalse(AppController.manager.registration.isRegistered());
	}

	void asksAgain() throws Exception {
		Phone phone = Phone.start(false);
		phone.waitFor("AdCanvas");
		phone.command("Skip");
		phone.waitFor("RegistrationCanvas");
	}

	@Test
	public void createAccountWithoutConnectionShowsAMessage() throws Throwable {
		Phone.isolated(getClass(), "offlineCreate");
	}

	void offlineCreate() throws Exception {
		// When offline, the JAD has no Ads-Server line: the start shows no ad, and Create An
		// Account can only answer with the no-connection alert.
		Phone phone = Phone.start(true);
		phone.waitFor("RegistrationCanvas");
		phone.tap(320, 60);
		assertEquals("No connection found. Please try again later.", ((javax.microedition.lcdui.Alert) phone.waitFor("Alert")).getString());
		phone.dismiss();
		phone.waitFor("RegistrationCanvas");
		// Keys -2 and -5 move down and fire; two steps down bring the selection back to the first
		// item, so the same alert appears.
		phone.key(-2);
		phone.key(-2); // down past Remind later wraps to Create An Account
		phone.key(-5);
		phone.waitFor("Alert");
	}

	@Test
	public void sharedKeyFileGivesTheImeiAndRegistersInTheBackground() throws Throwable {
		newPhoneId();
		File folder = new File(HOME + "filesystem/c/shared-" + System.nanoTime());
		folder.mkdirs();
		// The key file holds only the IMEI digits.
		FileWriter key = new FileWriter(new File(folder, "appsreg.xml"));
		key.write("356938035643809");
		key.close();
		System.setProperty("fileconn.dir.private", "file:///c/" + folder.getName() + "/"); // the last folder tried
		Phone.isolated(getClass(), "sharedKey");
	}

	void sharedKey() throws Exception {
		Phone phone = Phone.start(false);
		assertEquals("356938035643809", AppController.getImei());
		phone.waitFor("AdCanvas");
		phone.command("Skip");
		phone.waitForOutput("registration of test@abc.com (IMEI 356938035643809) -> 1");
		phone.waitFor("AdCanvas"); // start-up went on
		Thread.sleep(300);
		assertTrue(AppController.manager.registration.isRegistered());
	}

	@Test
	public void imeiComesFromThePhoneAndIsKeptInTheStore() throws Throwable {
		newPhoneId();
		// The surrounding spaces are trimmed: the IMEI expected below has none.
		System.setProperty("com.nokia.mid.imei", " 490154203237518 ");
		Phone.isolated(getClass(), "phoneImei");
		System.clearProperty("com.nokia.mid.imei");
		// The second run has no property and still gets the same IMEI, read back from the store.
		Phone.isolated(getClass(), "phoneImei");
	}

	void phoneImei() throws Exception {
		Phone.start(true);
		assertEquals("490154203237518", AppController.getImei());
	}

	@Test
	public void withoutPhoneImeiOrKeyAFifteenDigitImeiIsGeneratedAndKept() throws Throwable {
		newPhoneId();
		Phone.isolated(getClass(), "generatedImei");
		// System properties are shared by the whole JVM, so phone.imei carries the generated IMEI
		// out of the isolated run for the comparison that follows.
		String first = System.getProperty("phone.imei");
		Phone.isolated(getClass(), "generatedImei");
		assertEquals(first, System.getProperty("phone.imei"));
		System.clearProperty("phone.imei");
	}

	void generatedImei() throws Exception {
		Phone.start(true);
		assertTrue(DeviceInfo.imei, DeviceInfo.imei.matches("\\d{15}"));
		System.setProperty("phone.imei", DeviceInfo.imei);
	}
}
