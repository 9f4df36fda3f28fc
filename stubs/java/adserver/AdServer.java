/*
 * Ad server stand-in: a plain stand-in for the remote ad service the helper talks to, which cannot be
 * had here. It is not the ad service: it answers every request the helper makes on 127.0.0.1,
 * computing each answer from the request (rotating ad numbers, image sizes from W/H, counts of
 * reported clicks), and logs one line per request.
 *
 * Usage: java adserver.AdServer PORT [--latest VERSION]
 */
package adserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class AdServer {
	/** Latest version of the app; null means the version the app asks with (no update). */
	public volatile String latestVersion;
	public volatile boolean adsOn = true;
	/** Answers the full-screen ad request with Nodata. */
	public volatile boolean fullAdNoData = false;
	public volatile int refreshSeconds = 30;

	private final Map<String, Integer> counts = new HashMap<String, Integer>();
	private HttpServer server;
	private String base;

	public static void main(String[] args) throws IOException {
		AdServer adServer = new AdServer();
		if (args.length > 2 && args[1].equals("--latest")) {
			adServer.latestVersion = args[2];
		}
		adServer.start(Integer.parseInt(args[0]));
	}

	/** Starts on 127.0.0.1 (port 0: any free port) and returns the port. */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", this::handle);
		server.start();
		System.out.println("AdServer: listening on " + base);
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	// Counts one more report of this key (an ad id, a url, a target) and returns the count.
	private synchronized int next(String key) {
		Integer before = counts.get(key);
		int n = before == null ? 1 : before + 1;
		counts.put(key, n);
		return n;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
			if (path.equals("/Services/java.svc")) {
				soap(exchange);
			} else if (path.equals("/Java/FullAd/AdsFullReq.aspx")) {
				int n = next("full-ad-request");
				String reply = fullAdNoData ? "Nodata" : "<Ads><Image>" + base + "/img/full" + n + "_" + size(query.get("W"), 3, 4, 480)
						+ "x" + size(query.get("H"), 1, 2, 180) + ".png</Image><Link>" + base + "/ads/full/" + n + "</Link><Code>FS" + n
						+ "</Code><Start>0</Start><End>10</End></Ads>";
				send(exchange, 200, "text/xml", reply, "full-screen ad request -> " + (fullAdNoData ? "Nodata" : "ad " + n));
			} else if (path.equals("/Java/FullAd/AdsFullClick.aspx")) {
				int n = next(query.get("Target"));
				send(exchange, 200, "text/plain", "" + n, "full-screen ad click on " + query.get("Target") + " -> count " + n);
			} else if (path.equals("/Java/Register.aspx")) {
				String email = query.get("Email");
				String answer = email != null && email.indexOf('@') > 0 ? "1" : "0";
				send(exchange, 200, "text/plain", answer, "registration of " + email + " (IMEI " + query.get("IMEI") + ") -> " + answer);
			} else if (path.startsWith("/img/")) {
				image(exchange, path);
			} else {
				send(exchange, 200, "text/html", "<html><body>" + path + "</body></html>", "link target " + path);
			}
		} catch (Exception e) {
			send(exchange, 500, "text/plain", e.toString(), "error " + e);
		}
	}

	private void soap(HttpExchange exchange) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(read(exchange.getRequestBody())));
		Node body = doc.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
		Node op = body.getFirstChild();
		while (op != null && op.getNodeType() != Node.ELEMENT_NODE) {
			op = op.getNextSibling();
		}
		Map<String, String> in = new HashMap<String, String>();
		for (Node p = op == null ? null : op.getFirstChild(); p != null; p = p.getNextSibling()) {
			if (p.getNodeType() == Node.ELEMENT_NODE) {
				in.put(p.getLocalName(), p.getTextContent());
			}
		}
		String name = op == null ? "" : op.getLocalName();
		String result;
		String note;
		if (name.equals("getAdsDetails2")) {
			String latest = latestVersion != null ? latestVersion : in.get("version");
			String details = (adsOn ? "1" : "0") + "~" + refreshSeconds + "~10~Free Apps~" + base + "/apps/free~" + base + "/apps/upgrade~" + latest
					+ "~" + base + "/apps/update~" + base + "/apps/share~" + base + "/apps/feedback~" + base + "/apps/default~0";
			result = base64(details);
			note = "ads " + (adsOn ? "on" : "off") + ", latest " + latest;
		} else if (name.equals("getHeaderAds2") || name.equals("getFooterAds2")) {
			int n = next(name);
			String ad = (name.equals("getHeaderAds2") ? "top" : "bottom") + n;
			String imageOrText = n % 4 == 0 ? "Text ad " + ad
					: base + "/img/" + ad + "_" + size(in.get("W"), 1, 2, 320) + "x" + size(in.get("H"), 1, 8, 45) + ".png";
			result = base64(imageOrText + "~" + base + "/ads/" + ad + "~" + ad);
			note = ad + " " + (n % 4 == 0 ? "(text)" : "(image)");
		} else if (name.equals("updateAds2")) {
			int n = next(in.get("id"));
			result = "" + n;
			note = "click on " + in.get("id") + " -> count " + n;
		} else if (name.equals("updateAcu2")) {
			int n = next(in.get("url"));
			result = "" + n;
			note = "download of " + in.get("url") + " -> count " + n;
		} else {
			send(exchange, 500, "text/xml", envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Unknown operation " + name
					+ "</faultstring></soap:Fault>"), "SOAP fault: unknown operation " + name);
			return;
		}
		send(exchange, 200, "text/xml", envelope("<" + name + "Response xmlns=\"http://tempuri.org/\"><" + name + "Result>" + result + "</" + name
				+ "Result></" + name + "Response>"), "SOAP " + name + ": " + note);
	}

	// A requested size scaled by num/den, or the default when the request gives none.
	private static int size(String requested, int num, int den, int otherwise) {
		try {
			return Math.max(1, Integer.parseInt(requested.trim()) * num / den);
		} catch (Exception e) {
			return otherwise;
		}
	}

	// /img/NAME_WxH.png: a flat PNG of that size, its colour taken from the name.
	private void image(HttpExchange exchange, String path) throws IOException {
		String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
		String[] size = name.substring(name.lastIndexOf('_') + 1).split("x");
		BufferedImage image = new BufferedImage(Integer.parseInt(size[0]), Integer.parseInt(size[1]), BufferedImage.TYPE_INT_RGB);
		int colour = 0x404040 | (name.hashCode() & 0xBFBFBF);
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				image.setRGB(x, y, colour);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		send(exchange, 200, "image/png", png.toByteArray(), "image " + name);
	}

	private static String envelope(String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ body + "</soap:Body></soap:Envelope>";
	}

	private static String base64(String s) throws IOException {
		return Base64.getEncoder().encodeToString(s.getBytes("UTF-8"));
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> values = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return values;
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private void send(HttpExchange exchange, int status, String type, String body, String note) throws IOException {
		send(exchange, status, type, body.getBytes("UTF-8"), note);
	}

	private void send(HttpExchange exchange, int status, String type, byte[] body, String note) throws IOException {
		String line = "AdServer: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + status + " " + note;
		System.out.println(line);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
