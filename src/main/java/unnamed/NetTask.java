/*
 * Holds the result of the last details request in static fields shared with AppMidlet and the
 * screens. refreshStatus calls getAdsDetails2, decodes and splits the reply, then either copies
 * its fields into AppMidlet or marks the service unreachable. initialize repeats this at exit and
 * shows the update prompt when status reports a newer version. The prompt's Download leads to
 * sendRequest, which reports it with updateAcu2 and opens the update link.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

/*
 * Connection and details state of the helper: asks the ad service for its details and keeps what it said.
 */
final class NetTask {
	/**
	 * After refreshStatus, adsDisabled is the opposite of AppMidlet.adsEnabled, and ready means
	 * the last reply had at least twelve fields.
	 */
	static boolean adsDisabled = true, ready = false;
	/** 0 update available, 1 up to date, 2 no answer. */
	static int status = 2;
	/** 0 when leaving the app, 2 when starting it. */
	static int mode = 2;
	static int updateMode = 0;

	private AppMidlet midlet;

	NetTask(AppMidlet midlet) {
		this.midlet = midlet;
	}

	/*
	 * Details reply: adsOn~refreshSeconds~maxCount~freeAppsLabel~freeAppsUrl~upgradeUrl~latestVersion~updateUrl~shareUrl~feedbackUrl~defaultLink~updateMode
	 */
	final void refreshStatus() {
		String[] details = null;
		try {
			String reply = ResponseDecoder.decode(midlet.adsService.getAdsDetails2(AppMidlet.productId, AppMidlet.duc, DeviceInfo.imei, AppMidlet.version));
			details = AppMidlet.split(reply, "~");
			// Fewer than twelve fields counts as no answer, just like an exception from the call
			// or the decoding.
			if (details.length < 12) {
				details = null;
			}
		} catch (Exception e) {
			System.out.println("getAdsDetails2: " + e);
		}
		ready = details != null;
		AppMidlet.connected = ready;
		if (!ready) {
			AppMidlet.adsEnabled = false;
			adsDisabled = true;
			status = 2;
			return;
		}
		// Only the exact text "1" turns ads on.
		AppMidlet.adsEnabled = details[0].trim().equals("1");
		adsDisabled = !AppMidlet.adsEnabled;
		AppMidlet.refreshInterval = details[1].trim();
		AppMidlet.maxCount = parse(details[2], AppMidlet.maxCount);
		AppMidlet.freeAppsLabel = details[3].trim();
		AppMidlet.freeAppsLink = details[4].trim();
		AppMidlet.upgradeLink = details[5].trim();
		AppMidlet.latestVersion = details[6].trim();
		AppMidlet.updateLink = details[7].trim();
		AppMidlet.shareLink = details[8].trim();
		AppMidlet.feedbackLink = details[9].trim();
		// An empty eleventh field keeps the previous default link.
		if (details[10].trim().length() > 0) {
			AppMidlet.defaultLink = details[10].trim();
		}
		updateMode = parse(details[11], 0);
		// latestVersion was set just above, so the comparison uses this reply.
		status = midlet.isUpdateAvailable() ? 0 : 1;
	}

	/**
	 * e.g. parse(" 12 ", 0) gives 12 and parse("x", 0) gives 0.
	 */
	static int parse(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	// Exit confirmed: ask again, and offer the update when there is one.
	final void initialize() {
		refreshStatus();
		if (status == 0) {
			showUpdatePrompt();
		}
	}

	final void showUpdatePrompt() {
		AppMidlet.downloadPending = true;
		ButtonBarCanvas prompt = new ButtonBarCanvas(midlet);
		prompt.setTexts("A new version of " + AppMidlet.appName, "(version " + AppMidlet.latestVersion + ") is available.", "Download it now?");
		AppMidlet.showScreen(prompt);
	}

	// The prompt's Download: report it and open the update link.
	final void sendRequest(boolean silent, String note, int total, int success, long delay) {
		try {
			midlet.adsService.updateAcu2(AppMidlet.updateLink, AppMidlet.productId.trim(), AppMidlet.duc.trim(), "" + total, "" + success, AppMidlet.version);
		} catch (Exception e) {
			System.out.println("updateAcu2: " + e);
		}
		// The link opens even when the report fails.
		AppMidlet.openLink(AppMidlet.updateLink);
	}

	final void displayMessage(boolean error, String title, String text) {
		Alert alert = new Alert(title, text, null, error ? AlertType.ERROR : AlertType.INFO);
		// FOREVER keeps the alert up until the user dismisses it.
		alert.setTimeout(Alert.FOREVER);
		AppMidlet.showScreen(alert);
	}
}
