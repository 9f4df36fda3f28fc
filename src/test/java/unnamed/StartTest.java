/*
 * Checks a first start with no ad server: the splash screen, then the registration prompt, and
 * after Remind later a notice that the app runs only with connectivity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class StartTest {
	@Test
	public void firstStartWithoutServerAsksToRegisterThenStopsAtTheConnectivityNotice() throws Throwable {
		Phone.isolated(getClass(), "firstStartOffline");
	}

	void firstStartOffline() throws Exception {
		Phone phone = Phone.start(true);
		phone.waitFor("SplashCanvas");
		phone.waitFor("RegistrationCanvas");
		phone.tap(320, 180); // "Remind later", the second of the two items
		Form notice = (Form) phone.waitFor("NoticeForm");
		assertEquals("This is a free application, it can run only when a proper connectivity is found.", ((StringItem) notice.get(0)).getText());
	}
}
