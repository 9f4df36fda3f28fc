/*
 * Derives a code string from a device identifier and an integer. Four overlapping four-digit
 * slices of the identifier are each scrambled into a value below 10000. The four values are mixed
 * by repeated pairwise averaging and joined as decimal text. Six digit positions of that text are
 * then swapped for uppercase letters. generateCode drives every step, the private helpers do
 * range-checked slicing, first-match search, in-place character replacement and number-to-letter
 * mapping, and nothing is kept between calls.
 */
package unnamed;

final class CodeGenerator {

	public CodeGenerator() {
	}

	public final String generateCode(String imei, int number) {
		int group4 = 0;
		int group2 = 0;
		int group3 = 0;
		int group1 = 0;
		int s1 = 0;
		int s2 = 0;
		int s3 = 0;
		int s4 = 0;
		StringBuffer imeiDigits = new StringBuffer();
		StringBuffer encodeid = new StringBuffer();
		StringBuffer temp_str = new StringBuffer();
		StringBuffer fourthStage = new StringBuffer();
		StringBuffer tempIMEI = new StringBuffer();
		StringBuffer testString = new StringBuffer();
		StringBuffer replacement = new StringBuffer();
		char temp_char;
		imeiDigits.append(imei);
		// Slices start at 0, 4, 8 and 11, so index 11 feeds both of the last two slices, and they
		// are parsed last slice first. If a parse throws, that slice and every one after it in
		// this order stay 0. On an out-of-range slice safeSubstring returns the whole input, and
		// that whole text is what gets parsed.
		try {
			group4 = Integer.parseInt(safeSubstring(imeiDigits, 11, 4));
			group3 = Integer.parseInt(safeSubstring(imeiDigits, 8, 4));
			group2 = Integer.parseInt(safeSubstring(imeiDigits, 4, 4));
			group1 = Integer.parseInt(safeSubstring(imeiDigits, 0, 4));
		} catch (NumberFormatException nf) {
		}
		// each group is multiplied by the digits of a copy of itself (the first copy offset by number)
		int digits = group4 + number;
		// Each pass takes the low decimal digit d of digits: d = 0 gives group4*9 + 537, otherwise
		// group4*d. Example with group 1234 and number 0: 1234*4 = 4936; *3 = 14808, folded to 1 +
		// 4808 = 4809; *2 = 9618; *1 = 9618.
		for (int j = 0; j < 4; j++) {
			if (digits % 10 == 0) {
				group4 = group4 * 9 + 537;
			} else {
				group4 = group4 * (digits % 10);
			}
			digits = digits / 10;
			while (group4 >= 10000) // fold down to at most four digits
			{
				group4 = group4 / 10000 + group4 % 10000;
			}
		}
		s1 = group4;
		digits = group3;
		for (int j = 0; j < 4; j++) {
			if (digits % 10 == 0) {
				group3 = group3 * 9 + 537;
			} else {
				group3 = group3 * (digits % 10);
			}
			digits = digits / 10;
			while (group3 >= 10000) // fold down to at most four digits
			{
				group3 = group3 / 10000 + group3 % 10000;
			}
		}
		s2 = group3;
		digits = group2;
		for (int j = 0; j < 4; j++) {
			if (digits % 10 == 0) {
				group2 = group2 * 9 + 537;
			} else {
				group2 = group2 * (digits % 10);
			}
			digits = digits / 10;
			while (group2 >= 10000) // fold down to at most four digits
			{
				group2 = group2 / 10000 + group2 % 10000;
			}
		}
		s3 = group2;
		digits = group1;
		for (int j = 0; j < 4; j++) {
			if (digits % 10 == 0) {
				group1 = group1 * 9 + 537;
			} else {
				group1 = group1 * (digits % 10);
			}
			digits = digits / 10;
			while (group1 >= 10000) // fold down to at most four digits
			{
				group1 = group1 / 10000 + group1 % 10000;
			}
		}
		s4 = group1;
		// Nine rounds of averaging with integer division, where each update already sees values
		// changed earlier in the same round; for example, s4 averages with the new s1. Values in
		// 0..9999 stay in that range.
		for (int j = 0; j < 9; j++) {
			s1 = (s1 + s2) / 2;
			s2 = (s2 + s3) / 2;
			s3 = (s3 + s4) / 2;
			s4 = (s4 + s1) / 2;
		}
		// Values are appended without zero padding in the order s4, s2, s1, s3, so the text is 4
		// to 16 digits long.
		fourthStage.append(s4);
		fourthStage.append(s2);
		fourthStage.append(s1);
		fourthStage.append(s3);
		encodeid.delete(0, encodeid.length());
		encodeid.append(fourthStage.toString());
		// testString keeps the unmodified digits and is the only source of letter pairs, while
		// encodeid and fourthStage receive the replacements.
		testString.delete(0, testString.length());
		testString.append(fourthStage.toString());
		int rep = 0;
		int begin = 6;
		int mostFrequentDigit = -1;
		while (begin > 0) {
			int counter = 0;
			int maxChar = 0;
			int position = -1;
			// find the most frequent non-zero digit
			tempIMEI.append(encodeid.toString());
			// Counts digits '9' down to '1' by deleting each occurrence from tempIMEI; only a
			// strictly larger count wins, so ties go to the higher digit. Zeros and letters are
			// never counted and remain in tempIMEI across rounds.
			for (char k = '9'; k > '0'; k--)
			{
				int tempCounter = 0;
				while ((position = indexOfChar(tempIMEI, k)) != -1) {
					tempCounter++;
					tempIMEI.deleteCharAt(position);
				}
				maxChar = tempCounter;
				if (maxChar > counter) {
					counter = maxChar;
					mostFrequentDigit = k;
				}
			}
			maxChar = 0;
			// replace its occurrences with letters derived from the digit pairs of testString
			for (int j = 0; j < counter; j++) {
				StringBuffer tempo;
				// At position 0 the pair is testString's first and fifteenth characters, so this
				// branch needs at least 15 digits there; elsewhere the pair is the original digit
				// before the occurrence plus the occurrence itself.
				if ((position = indexOfChar(encodeid, (char) mostFrequentDigit)) == 0) {
					temp_str.delete(0, temp_str.length());
					temp_str.append(testString.charAt(position));
					temp_str.append(testString.charAt(14));
					int tempInt = Integer.parseInt(temp_str.toString());
					replacement.delete(0, replacement.length());
					temp_char = toAlphaChar(tempInt);
					replacement.append(temp_char);
					encodeid = replaceCharAt(encodeid, position, 1, replacement);
					fourthStage = replaceCharAt(fourthStage, position, 1, replacement);
				} else {
					int tempInt = Integer.parseInt(safeSubstring(testString, position - 1, 2));
					replacement.delete(0, replacement.length());
					temp_char = toAlphaChar(tempInt);
					replacement.append(temp_char);
					// replaceCharAt edits encodeid in place and returns it, so after this branch
					// fourthStage refers to the same buffer as encodeid.
					tempo = replaceCharAt(encodeid, position, 1, replacement);
					fourthStage = replaceCharAt(tempo, position, 1, replacement);
				}
				if (--begin == 0) {
					break;
				}
			}
		}
		return fourthStage.toString();
	}

	private static int indexOfChar(StringBuffer string, char ch) {
		int index = -1;
		int len = string.length();
		for (int i = 0; i < len; i++) {
			if (string.charAt(i) == ch) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Maps a two-digit value to an uppercase letter, equal to (value mod 52) mod 26 with 0 as 'A';
	 * values 26 to 51 pass through the lowercase range and are shifted back by 32. Example: 37
	 * gives 102, then 108 ('l'), then 76 ('L'); 75 becomes 23 and gives 'X'.
	 */
	private static char toAlphaChar(int value) {

		int newValue = value;

		if (newValue > 51) {

			newValue %= 52;

		}

		newValue = newValue + 65;

		if (newValue > 90) {

			newValue = newValue + 6;

		}

		if (newValue > 96 && newValue <= 122) {

			newValue = newValue - 32;

		}

		return (char) newValue;

	}

	/**
	 * Copies j characters starting at i; an i outside the buffer or a range past its end returns
	 * the whole buffer's text instead, after printing a stack trace.
	 */
	private static String safeSubstring(StringBuffer stringbuffer, int i, int j) {
		try {
			StringBuffer stringBuffer = new StringBuffer();
			int k = stringbuffer.length();
			if (i < 0 || i > k - 1) {
				throw new StringIndexOutOfBoundsException();
			}
			if (i + j > k) {
				throw new StringIndexOutOfBoundsException();
			}
			for (int l = i; l < i + j; l++) {
				stringBuffer.append(stringbuffer.charAt(l));
			}
			System.out.println("Return Char = " + stringBuffer.toString());
			return stringBuffer.toString();
		} catch (IndexOutOfBoundsException indexoutofboundsexception) {
			indexoutofboundsexception.printStackTrace();
			return stringbuffer.toString();
		}
	}
	/**
	 * Overwrites one character at index with the first character of stringToInsert and returns the
	 * same buffer; an out-of-range index leaves it unchanged.
	 */
	private static StringBuffer replaceCharAt(StringBuffer stringBuf, int index, int removeRange, StringBuffer stringToInsert) {
		int len = stringBuf.length();
		if (index < 0 || index > len - 1) {
			return stringBuf;
		}
		{
			if (len < index + 1) {
				return stringBuf;
			}
			if (stringBuf.length() > index) {
				stringBuf.setCharAt(index, stringToInsert.charAt(0));
			}
			return stringBuf;
		}
	}

}
