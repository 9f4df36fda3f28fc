/*
 * Registers the device on a background thread, passing the stored key as the URL argument, and
 * marks the registration form registered when the server answers "1".
 */
package unnamed;

final class RegistrationTask implements Runnable {
	private final String adUrl;

	RegistrationTask(String url) {
		adUrl = url;
	}

	public final void run() {
		synchronized (this) {
			RegistrationClient client = AppController.manager.registration.client;
			
			String response = client.register("test@abc.com",
					DeviceInfo.imei, DeviceInfo.userAgent, adUrl,
					"adsvendor", "1");

			if (response.equals("1")) {
                                AppController.manager.registration.setRegistered(true, "test@abc.com", "abc");
			}
		}
	}
}
