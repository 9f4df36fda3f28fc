/*
 * The ad web service's calls, each taking its arguments as strings. One call fetches the service
 * details, and two fetch the game-screen ads, header for the banner slot and footer for the
 * overlay slot. The two int-returning calls report an ad click and an update download.
 */
package unnamed;

import java.rmi.RemoteException;

/*
 * The ad web service's operations as the helper calls them; AdsServiceStub sends them over SOAP.
 */
interface AdsService {
	String getAdsDetails2(String pid, String duc, String imei, String version) throws RemoteException;

	String getHeaderAds2(String duc, String pid, String w, String h, String adsId, String sessionId, String imei,
			String userAgent, String b, String version, String buildNo, String extra) throws RemoteException;

	String getFooterAds2(String duc, String pid, String w, String h, String adsId, String sessionId, String imei,
			String userAgent, String b, String version, String buildNo, String extra) throws RemoteException;

	int updateAds2(String id, String offset, String duc, String version) throws RemoteException;

	int updateAcu2(String url, String offset, String duc, String total, String success, String version)
			throws RemoteException;
}
