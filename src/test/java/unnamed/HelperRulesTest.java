/*
 * Checks helper routines outside the emulator: Base64 reply decoding, tilde splitting, parsing the
 * full-screen ad XML, moving URLs onto the ads server, following redirects, comparing versions,
 * and SOAP calls against the local ad server, including a call once that server is down.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetSocketAddress;
import java.rmi.RemoteException;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import adserver.AdServer;

public class HelperRulesTest {
	@Test
	public void repliesAreDecodedFromBase64AndSplitKeepingEmptyFields() throws Exception {
		assertEquals("1~30~~Free Apps", ResponseDecoder.decode("MX4zMH5+RnJlZSBBcHBz"));
		// The CR and LF inside the Base64 text are skipped, so "YW\r\nI=" still decodes to "ab".
		assertEquals("ab", ResponseDecoder.decode("YW\r\nI="));
		// Empty fields survive in the middle and at the end: four separators give five fields, the
		// last one empty.
		assertArrayEquals(new String[] { "1", "30", "", "Free Apps", "" }, AppMidlet.split("1~30~~Free Apps~", "~"));
		// With no separator present, the whole string comes back as the single field.
		assertArrayEquals(new String[] { "no separator" }, AppMidlet.split("no separator", "~"));
	}

	@Test
	public void fullScreenAdReplyIsParsed() {
		AdResponse ad = new AdResponse();
		ad.parse("<Ads><Image>http://127.0.0.1:1/img/x_1x1.png</Image><Link>http://a.example/go</Link><Code>FS7</Code><Start>3</Start><End>12</End></Ads>");
		assertEquals("http://a.example/go", ad.clickUrl);
		assertEquals("FS7", ad.adCode);
		assertEquals(3, ad.startTime);
		assertEquals(12, ad.endTime);
		try {
			// Without Start and End, parse throws NumberFormatException rather than filling in
			// default times.
			new AdResponse().parse("<Ads><Link>x</Link></Ads>");
			fail("a reply without times is refused");
		} catch (NumberFormatException expected) {
		}
	}

	@Test
	public void urlsAreRebasedOntoTheAdsServer() {
		// Only the scheme, host and port are replaced by the base; the path and query carry over
		// unchanged, whatever the original host was.
		assertEquals("http://127.0.0.1:8099/Java/FullAd/AdsFullReq.aspx?Duc=1&W=640",
				DeviceInfo.rebaseUrl("http://ads.example/Java/FullAd/AdsFullReq.aspx?Duc=1&W=640", "http://127.0.0.1:8099"));
		assertEquals("http://127.0.0.1:8099/Services/java.svc",
				DeviceInfo.rebaseUrl("http://maps1.adsvendor.example/Services/java.svc", "http://127.0.0.1:8099"));
	}

	@Test
	public void redirectsAreFollowedToTheTargetAsSent() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		int port = server.getAddress().getPort();
		// The handler echoes the raw path and query it received; /moved instead answers 302 with a
		// Location holding %2F, + and %2B.
		server.createContext("/", exchange -> {
			byte[] body = (exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery()).getBytes();
			if (exchange.getRequestURI().getPath().equals("/moved")) {
				exchange.getResponseHeaders().add("Location", "http://127.0.0.1:" + port + "/a%2Fb?q=1+2%2B3");
				exchange.sendResponseHeaders(302, -1);
			} else {
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		try {
			// The body must equal the Location text exactly, so fetchContent follows the redirect
			// without decoding or re-encoding the target.
			assertEquals("/a%2Fb?q=1+2%2B3", new UrlFetcher().fetchContent("http://127.0.0.1:" + port + "/moved"));
		} finally {
			// Stopping in finally frees the port even when the assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void versionsCompareByNumberPartByPart() {
		// Parts compare as numbers, so 10 beats 9 even though "1.10" sorts below "1.9" as text.
		assertTrue(AppMidlet.compareVersions("1.10.0", "1.9.9") > 0);
		assertTrue(AppMidlet.compareVersions("2", "1.9") > 0);
		// A missing trailing part counts like zero, so "1.0" equals "1.0.0".
		assertEquals(0, AppMidlet.compareVersions("1.0", "1.0.0"));
		assertTrue(AppMidlet.compareVersions("", "1.0.0") < 0);
	}

	@Test
	public void soapCallsRoundTripAndANetworkFailureIsARemoteException() throws Exception {
		AdServer server = new AdServer();
		// Port 0 lets the server choose a free port; the endpoint below uses the port it returns.
		int port = server.start(0);
		AdsServiceStub stub = new AdsServiceStub();
		stub._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, "http://127.0.0.1:" + port + "/Services/java.svc");
		String details = ResponseDecoder.decode(stub.getAdsDetails2("1017", "DUC", "350000000000000", "1.0.0"));
		// The decoded details reply has twelve tilde fields, beginning with the ads flag, the
		// refresh seconds and the Free Apps link.
		assertEquals(12, AppMidlet.split(details, "~").length);
		assertTrue(details, details.startsWith("1~30~10~Free Apps~http://127.0.0.1:" + port + "/apps/free~"));
		// The server counts clicks per id, so repeating the same id gives 2. The id holds & and <,
		// so it has to arrive escaped for the server's XML parser to read it as one key.
		assertEquals(1, stub.updateAds2("top1 & <co>", "1017", "DUC", "1.0.0"));
		assertEquals(2, stub.updateAds2("top1 & <co>", "1017", "DUC", "1.0.0"));
		assertEquals(1, stub.updateAcu2("http://u", "1017", "DUC", "15", "0", "1.0.0"));
		server.stop();
		try {
			// With the server stopped, the failure surfaces as RemoteException.
			stub.getHeaderAds2("DUC", "1017", "640", "360", "1", "s", "350000000000000", "ua", "0", "1.0.0", "1", "");
			fail("no server answers");
		} catch (RemoteException expected) {
		}
	}
}
