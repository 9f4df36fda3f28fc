package unnamed;

/*
 * Saves the IMEI the phone tells (com.nokia.mid.imei) in the "imAddImei" store, where DeviceInfo reads it.
 */
final class DeviceInfoLoader {
	DeviceInfoLoader(DeviceInfo info) {
		String phoneImei = System.getProperty("com.nokia.mid.imei");
		if (phoneImei != null && phoneImei.trim().length() > 0) {
			try {
				new ValueStore("imAddImei").writeValue(phoneImei.trim());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
