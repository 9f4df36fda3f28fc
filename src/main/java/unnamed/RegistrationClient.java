/*
 * Runs registration. startRegistration shows a name and e-mail form when RegistrationCanvas
 * reports a connection. Ok sends the e-mail with the device's IMEI, user agent and duc as a query
 * string to the server's registration page. An answer of "1" marks the canvas registered, stores
 * the IMEI as the key and starts the update check; any other answer is shown as an error.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/*
 * The registration form and its request to the ad server.
 */
final class RegistrationClient implements CommandListener {
	private RegistrationCanvas canvas;
	private Form form;
	private TextField nameField, emailField;
	private Command okCommand = new Command("Ok", Command.OK, 1);
	private Command backCommand = new Command("Back", Command.BACK, 2);
	/**
	 * Sent as New=1 or New=0; each startRegistration sets it.
	 */
	private boolean newAccount;

	RegistrationClient(RegistrationCanvas canvas) {
		this.canvas = canvas;
	}

	final void startRegistration(boolean newAccount) {
		this.newAccount = newAccount;
		if (!canvas.isReady()) {
			canvas.showMessage(true, "Registration", "No connection found. Please try again later.");
			return;
		}
		form = new Form("Create Account");
		nameField = new TextField("Name", "", 64, TextField.ANY);
		emailField = new TextField("E-mail", "", 64, TextField.ANY);
		form.append(nameField);
		form.append(emailField);
		form.addCommand(okCommand);
		form.addCommand(backCommand);
		form.setCommandListener(this);
		AppMidlet.showScreen(form);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			AppMidlet.showScreen(canvas);
			return;
		}
		// Only the e-mail is required; the name is kept on success but not sent.
		String email = emailField.getString().trim();
		if (email.length() == 0) {
			canvas.showMessage(true, "Registration", "Please enter your e-mail address.");
			return;
		}
		String answer = register(email, DeviceInfo.imei, DeviceInfo.userAgent, AppMidlet.duc, "adsvendor", newAccount ? "1" : "0");
		if (answer.trim().equals("1")) {
			canvas.setRegistered(true, email, nameField.getString().trim());
			canvas.midlet.keyStore.writeKey(DeviceInfo.imei);
			AppController.checkUpdate();
		} else {
			// The server's own reply text becomes the error message.
			canvas.showMessage(true, "Registration", answer);
		}
	}

	final String register(String email, String imei, String userAgent, String key, String vendor, String newAccount) {
		return new UrlFetcher().fetchContent("http://ads.example/Java/Register.aspx?Email=" + encode(email) + "&IMEI=" + encode(imei)
				+ "&UA=" + encode(userAgent) + "&Key=" + encode(key) + "&Vendor=" + encode(vendor) + "&New=" + newAccount).trim();
	}

	/**
	 * Keeps letters, digits and '.', '-', '_', '@'; every other char becomes '%' plus two
	 * upper-case hex digits of its low byte. For example, a space becomes %20 and '+' becomes %2B.
	 * A null string encodes as empty.
	 */
	static String encode(String s) {
		StringBuffer out = new StringBuffer();
		for (int i = 0; s != null && i < s.length(); i++) {
			char ch = s.charAt(i);
			if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9') || ".-_@".indexOf(ch) != -1) {
				out.append(ch);
			} else {
				out.append('%').append(Integer.toHexString(0x100 | (ch & 0xFF)).substring(1).toUpperCase());
			}
		}
		return out.toString();
	}
}
