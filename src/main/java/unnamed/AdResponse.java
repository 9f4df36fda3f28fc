/*
 * Parses the full-screen ad reply into its image, link, code and times by plain text search for
 * the first open and close pair of each tag. A missing tag reads as an empty string. An image that
 * fails to load leaves image null and is only logged.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/*
 * Reads the full-screen ad reply: <Ads><Image>..</Image><Link>..</Link><Code>..</Code><Start>..</Start><End>..</End></Ads>.
 */
final class AdResponse {
	Image image;
	String clickUrl = "", adCode = "";
	int startTime, endTime;

	final void parse(String xml) {
		clickUrl = field(xml, "Link");
		adCode = field(xml, "Code");
		startTime = Integer.parseInt(field(xml, "Start"));
		endTime = Integer.parseInt(field(xml, "End"));
		try {
			image = AppMidlet.loadImage(field(xml, "Image"));
		} catch (Exception e) {
			image = null;
			System.out.println("Full-screen ad image: " + e);
		}
	}

	private static String field(String xml, String tag) {
		int start = xml.indexOf("<" + tag + ">");
		int end = xml.indexOf("</" + tag + ">");
		return start < 0 || end < start ? "" : xml.substring(start + tag.length() + 2, end).trim();
	}
}
