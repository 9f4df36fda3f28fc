package unnamed;

import java.io.ByteArrayOutputStream;

/*
 * The ad service answers in Base64 text; decode turns it back into the reply.
 */
final class ResponseDecoder {
	private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	static String decode(String s) throws java.io.UnsupportedEncodingException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int bits = 0, count = 0;
		for (int i = 0; i < s.length(); i++) {
			int v = ALPHABET.indexOf(s.charAt(i));
			if (v < 0) {
				continue; // padding and white space
			}
			bits = (bits << 6) | v;
			count += 6;
			if (count >= 8) {
				count -= 8;
				out.write((bits >> count) & 0xFF);
			}
		}
		return new String(out.toByteArray(), "UTF-8");
	}
}
