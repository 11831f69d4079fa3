/*
 * Checks Util's text helpers and its relative-time formatters under Robolectric. ago builds fresh
 * UTC stamps, so the expected text holds whatever the current time is.
 */
package com.pelmebex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	private static final long MINUTE = 60 * 1000L;

	/** A UTC stamp of now minus the given minutes (and half a minute, clear of the boundary). */
	private static String ago(String pattern, long minutes) {
		// Locale.US and UTC match the English day and month names and the +0000 offsets written
		// into the patterns.
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date(System.currentTimeMillis() - minutes * MINUTE - MINUTE / 2));
	}

	@Test
	public void stringHelpers() {
		assertEquals("abcd...", Util.limitString("abcdef", 4));
		assertEquals("abcd", Util.limitString("abcd", 4));
		// Punctuation becomes uppercase %XX codes, with space as %20 and '-' and '*' encoded too;
		// letters and '.' stay as they are.
		assertEquals("a%3A%2F%2Fb%20c%21%24%40%26%2C%25%23%3C%3E%22%5E%2D%2A.",
				Util.StringParser("a://b c!$@&,%#<>\"^-*."));
		assertEquals("hi there", Util.stripHtmlTags("<p class=\"x\"><b>hi</b> there</p>"));
		assertEquals("Vastu compass", Util.capitalizeString("vastu compass"));
	}

	@Test
	public void searchStampsAreRelativeWithinTwelveHours() {
		// With this pattern, a stamp under twelve hours old gives whole hours only, with a
		// trailing space and no "ago"; at thirteen hours the input comes back as given.
		assertEquals("1 h ", Util.getTimeDiffernce_search(ago("EEE dd MMM yyyy HH:mm:ss", 90)));
		String old = ago("EEE dd MMM yyyy HH:mm:ss", 13 * 60);
		assertEquals(old, Util.getTimeDiffernce_search(old));

		assertEquals("30 m ago", Util.getTimeDiffernce_search(ago("EEE MMM dd HH:mm:ss +0000 yyyy", 30)));
		assertEquals("1 h 30 m ago", Util.getTimeDiffernce_search(ago("EEE MMM dd HH:mm:ss +0000 yyyy", 90)));
		// Old stamps in the +0000 pattern come back as day, short month and year, and text that
		// fits no pattern is returned unchanged.
		assertEquals("06 Mar 2012", Util.getTimeDiffernce_search("Tue Mar 06 14:03:09 +0000 2012"));
		assertEquals("not a stamp", Util.getTimeDiffernce_search("not a stamp"));
	}

	@Test
	public void facebookStampsAreRelativeWithinADay() {
		assertEquals("5 m ago", Util.getTimeDiffernceFB(ago("yyyy-MM-dd'T'HH:mm:ss'+0000'", 5)));
		assertEquals("20 h 30 m ago", Util.getTimeDiffernceFB(ago("yyyy-MM-dd'T'HH:mm:ss'+0000'", 20 * 60 + 30)));
		// Beyond a day, the date is followed by a 12-hour time with lowercase am or pm and no
		// leading zero on the hour.
		assertEquals("2012-03-06 at 2:03pm", Util.getTimeDiffernceFB("2012-03-06T14:03:09+0000"));
		assertEquals("2012-03-06 at 10:45am", Util.getTimeDiffernceFB("2012-03-06T10:45:00+0000"));
	}

	@Test
	public void copyStreamReportsAReadThatFailsPartway() {
		InputStream failing = new InputStream() {
			int left = 1500;

			@Override
			public int read() throws IOException {
				// Yields 1500 zero bytes and then fails, so the error comes partway through the
				// copy, not on the first read.
				if (left-- <= 0)
					throw new IOException("read failed");
				return 0;
			}
		};
		assertThrows(IOException.class, () -> Util.CopyStream(failing, new ByteArrayOutputStream()));
	}
}
