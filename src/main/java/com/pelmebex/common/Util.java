package com.pelmebex.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;

import com.zenbetra.compass.CustomizeDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Collection of frequently used static utility functions
 */

public final class Util {

	/**
	 * 12 hours: 12 * 60 * 60 * 1000 = 43200000 ms. getTimeDiffernce_search only turns stamps newer
	 * than now minus this window into relative text.
	 */
	public static long halfDay_IN_millisec = 43200000; // 12 hours
	/**
	 * 24 hours: 24 * 60 * 60 * 1000 = 86400000 ms. The same kind of window, used by
	 * getTimeDiffernceFB.
	 */
	public static long day_IN_millisec = 86400000; // 24 hours

	private Util() {
	}

	public static void CopyStream(InputStream is, OutputStream os) throws IOException {
		final int buffer_size = 1024;
		byte[] bytes = new byte[buffer_size];
		for (;;) {
			// Reads at most 1024 bytes per pass, and -1 marks the end of input. Neither stream is
			// closed here, so the caller owns both. Any exception reaches the caller.
			int count = is.read(bytes, 0, buffer_size);
			if (count == -1)
				break;
			os.write(bytes, 0, count);
		}
	}

	/**
	 * @category String utility methods
	 * @param inputString
	 * @return Input String after removing all '\t' and '\n' occurrences in it.
	 */
	public static String stringTabsAndNewLines(String inputString) {
		inputString = inputString.replaceAll("\\t", "");
		inputString = inputString.replaceAll("\\n", "");
		return inputString;
	}

	/**
	 * @category String utility methods
	 */
	public static String joinString(String string1, String string2) {
		return string1.concat(string2);
	}

	/**
	 * @category String utility methods
	 */
	public static int toInt(String stringToChange) {
		return Integer.parseInt(stringToChange);
	}

	/**
	 * converts first Character of inputstring to upper case
	 */
	public static String capitalizeString(String input) {
		// Empty input throws, because substring(0, 1) needs at least one character.
		return input.substring(0, 1).toUpperCase() + input.substring(1);
	}

	/**
	 * @category string utility limit description size
	 * @param string
	 *            the string to be shortened
	 *  
	 */
	public static String limitString(String string, int lenth) {
		StringBuilder descString = new StringBuilder(string);
		// The result can be up to three characters longer than lenth: ("abcdef", 4) gives
		// "abcd...".
		if (descString.length() > lenth) {
			descString.setLength(lenth);
			descString.append("...");
		}

		return descString.toString();
	}

	/**
	 * @category Check if there is network connectivity
	 */
	public static boolean isConnected(Context ctx) {
		ConnectivityManager conMgr = (ConnectivityManager)ctx.getSystemService
		(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * @category String utility: removes HTML tags from a string (useful for
	 *           getting a simple version of certain header response fields
	 * @param toStrip
	 * @return
	 */
	public static String stripHtmlTags(String toStrip) {
		// The reluctant .*? stops at the first '>', so text between tags survives: "<b>hi</b>"
		// gives "hi".
		return toStrip.replaceAll("\\<.*?\\>", "");
	}

	/**
	 * Converts a Address object to String.
	 * Useful to display full address from lat and lng of the Address object.
	 * @param a
	 * @return formatted address
	 */
	public static String asString(Address a) {
		StringBuffer buffer = new StringBuffer("");
		int max = a.getMaxAddressLineIndex();
		// Lines run from 0 to max inclusive. With no address lines the max index is -1 and the
		// result is empty.
		for (int x = 0; x < max + 1; x++) {
			buffer.append(a.getAddressLine(x));
			if (x != max)
				buffer.append(", ");
		}
		return buffer.toString();
	}

    /**
     * This helper method is created for cancelling AsyncTasks
     * @param task
     * @return
     */
	public static AsyncTask<?, ?, ?> closeAsyncTask(AsyncTask<?, ?, ?> task) {
		// Tasks that are null or already finished are left alone. cancel(true) may interrupt a
		// running task. The same reference is returned so the caller can reassign it.
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED)
			task.cancel(true);
		return task;
	}

	/**
	 * Converts the android Location object to string displaying latitude and
	 * longitude.
	 * @param loc
	 * @return formatted string
	 */
	public static String locationToString(Location loc) {
		return String.format(" lat: %f long: %f", loc.getLatitude(), loc
				.getLongitude());
	}

	/**
	 * Loads an image from the given URL.
	 * 
	 * @param url
	 * @return Drawable - image obtained from URL, or null if there is no content
	 */
	public static Drawable loadImageFromWebOperations(String url) throws MalformedURLException, IOException {
		Drawable drawable = null;
		URL u = new URL(url);
		InputStream is = (InputStream)u.getContent();
		// A null content stream yields a null Drawable instead of an exception.
		if (is != null) {
			try {
				drawable = Drawable.createFromStream(is, "image");
			} finally {
				is.close();
			}
		}

		return drawable;
	}

	/**
	 * This method is used to send Html content (string)
	 * 
	 * @param context
	 * @param to
	 * @param subject
	 * @param html
	 * @throws ActivityNotFoundException
	 */
	public static void sendHtmlInemail(Context context, String to, String subject, String html)
	throws ActivityNotFoundException {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		// The type is text/plain, so the HTML is reduced to its text before sending.
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(
				html).toString());
		context
		.startActivity(Intent.createChooser(emailIntent,
		"Choose an application to share"));
	}

	/**
	 * @param ctx
	 * @param title
	 * @param body
	 */
	public static AlertDialog showSingleButtonAlertDialog(Context ctx,
			String title, String body, String buttonText) {
		AlertDialog.Builder builder = createSimpleAlertDialog(ctx, title, body);
		if (!"".equals(title))
			builder.setTitle(title);
		builder.setMessage(body);
		// A null listener means the button only dismisses the dialog.
		builder.setNegativeButton(buttonText, null);
		builder.setCancelable(true);

		return builder.create();
	}

	/**
	 * Creates a cancelable dialog whose positive button opens the wireless
	 * settings.
	 * @param ctx
	 * @param title
	 * @param body
	 * @param positive
	 * @return
	 */
	public static AlertDialog showWirelessAlertDialog(Context ctx,
			String title, String body, String positive) {
		AlertDialog.Builder builder = createWirelessAlertDialog(ctx, title,
				body, positive);
		builder.setCancelable(true);
		return builder.create();
	}

	/**
	 * Creates a cancelable dialog whose positive button opens the wireless
	 * settings, with an additional negative button.
	 * @param ctx
	 * @param title
	 * @param body
	 * @param positive
	 * @param negMessage
	 * @return
	 */
	public static AlertDialog showWirelessAlertDialog(Context ctx,
			String title, String body, String positive, String negMessage) {
		AlertDialog.Builder builder = createWirelessAlertDialog(ctx, title,
				body, positive);
		builder.setNegativeButton(negMessage, null);
		builder.setCancelable(true);

		return builder.create();
	}

	/**
	 * Creates the dialog builder from the context, title and body, with a
	 * positive button that opens the wireless settings.
	 * @param ctx
	 * @param title
	 * @param body
	 * @param positive
	 * @return
	 */
	public static AlertDialog.Builder createWirelessAlertDialog(
			final Context ctx, String title, String body, String positive) {
		AlertDialog.Builder builder = createSimpleAlertDialog(ctx, title, body);
		builder.setPositiveButton(positive, new DialogInterface.OnClickListener(
		) {
			public void onClick(DialogInterface dialog, int which) {
				new Thread() {
					public void run() {
						ctx.startActivity(new Intent(
						Settings.ACTION_WIRELESS_SETTINGS));
					}
				}.start();

			}
		});
		return builder;
	}

	/**
	 * Creates a dialog builder with the given title (skipped when empty) and
	 * message.
	 * @param context
	 * @param title
	 * @param message
	 * @return
	 */
	public static AlertDialog.Builder createSimpleAlertDialog(Context context,
			String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (!"".equals(title))
			builder.setTitle(title);
		builder.setMessage(message);
		return builder;
	}

	/**
	 * @category Date utility methods
	 * @return
	 */
	public static String getCurrentTimeStamp() {
		Date date = new Date();
		Timestamp timestamp = new Timestamp(date.getTime());
		// Formatted with the device's default locale and time zone.
		return timestamp.toLocaleString();
	}

	/**
	 * Replaces certain special characters (spaces, punctuation and so on)
	 * with their percent-encoded codes so the string can be sent in a URL.
	 * 
	 * @param string
	 * @return
	 */
	public static String StringParser(String string) {
		StringBuffer sbuffer = new StringBuffer();
		// Only the listed characters are percent-encoded, and every other character passes through
		// as is. Because '%' is encoded too, a second pass double-encodes: "a b" becomes "a%20b",
		// then "a%2520b".
		for (int i = 0; i < string.length(); i++) {
			char c = string.charAt(i);
			switch (c) {
				case ':':
					sbuffer.append("%3A");
					break;
				case '/':
					sbuffer.append("%2F");
					break;
				case ' ':
					sbuffer.append("%20");
					break;
				case '!':
					sbuffer.append("%21");
					break;
				case '$':
					sbuffer.append("%24");
					break;
				case '@':
					sbuffer.append("%40");
					break;
				case '&':
					sbuffer.append("%26");
					break;
				case ',':
					sbuffer.append("%2C");
					break;
				case '%':
					sbuffer.append("%25");
					break;
				case '#':
					sbuffer.append("%23");
					break;
				case '<':
					sbuffer.append("%3C");
					break;
				case '>':
					sbuffer.append("%3E");
					break;
				case '"':
					sbuffer.append("%22");
					break;
				case '^':
					sbuffer.append("%5E");
					break;
				case '-':
					sbuffer.append("%2D");
					break;
				case '*':
					sbuffer.append("%2A");
					break;
				default:
					sbuffer.append(c);
					break;
			}
		}
		return sbuffer.toString();
	}

	/**
	 * Codes follow Calendar's zero-based months, so Jan is 0 and Dec is 11.
	 */
	public enum monthname {
		Jan(0), Feb(1), Mar(2), Apr(3), May(4), Jun(5), Jul(6), Aug(7), Sep(
		8), Oct(9), Nov(10), Dec(11);
		private int code;

		monthname(int code) {
			this.code = code;
		}

		public int getCode() {
			return this.code;
		}
	}

	// ----------method to calculate how long ago the given
	// time stamp was created--------//
	public static String getTimeDiffernce_search(String timeStamp_Foursquare) {
		// When the stamp splits into neither 5 nor 6 tokens, the input string is returned
		// unchanged.
		String timeDiff = timeStamp_Foursquare;
		String[] tokens = timeStamp_Foursquare.split(" ");
		// Five tokens: day at index 1, month name at 2, year at 3, and H:m:s at 4, as in "Mon 05
		// Mar 2012 14:03:09".
		if (tokens.length == 5) {
			String[] stringtime = tokens[4].split(":");
			// j stays -1 when the token matches none of the monthname names.
			int j = -1;

			for (monthname month : monthname.values()) {
				if (month.name().equalsIgnoreCase(tokens[2]))
					j = month.getCode();
			}

			Calendar cal = Calendar.getInstance();

			cal.set(Integer.parseInt(tokens[3]), j, Integer.parseInt(tokens[1]),
			Integer.parseInt(stringtime[0]),
			Integer.parseInt(stringtime[1]),
			Integer.parseInt(stringtime[2]));
			cal.setTimeZone(TimeZone.getTimeZone("+0000"));
			SimpleDateFormat sdf1 = new SimpleDateFormat(
					"dd/MM/yyyy hh:mm:ss.SSS");
			Long time = cal.getTimeInMillis();

			System.out.println(sdf1.format(cal.getTime()));

			Calendar calendar = Calendar.getInstance();
			long todaysDateinMillis = calendar.getTimeInMillis();
			System.out.println(sdf1.format(calendar.getTime()));

			System.out.println("todays date = " + todaysDateinMillis);

			long comparedDateinMillis = todaysDateinMillis
			- halfDay_IN_millisec;
			System.out.println(comparedDateinMillis);

			// A stamp outside the 12-hour window leaves this five-token form returning the input
			// unchanged.
			if (time > comparedDateinMillis) {
				long timeDiffernce = todaysDateinMillis - time;
				System.out.println(timeDiffernce);

				long secondsInMilli = 1000;
				long minutesInMilli = secondsInMilli * 60;
				long hoursInMilli = minutesInMilli * 60;

				// Example: a difference of 5430000 ms gives 1 h, then 1830000 ms is left for 30
				// min, then 30000 ms is left for 30 s.
				long elapsedHours = timeDiffernce / hoursInMilli;
				timeDiffernce = timeDiffernce % hoursInMilli;

				long elapsedMinutes = timeDiffernce / minutesInMilli;
				timeDiffernce = timeDiffernce % minutesInMilli;

				long elapsedSeconds = timeDiffernce / secondsInMilli;
				timeDiffernce = timeDiffernce % secondsInMilli;

				elapsedSeconds /= 60;

				System.out.println("time diff = " + elapsedHours + " hours"
						+ " and " + elapsedMinutes + " mins" + " and "
						+ elapsedSeconds + " secs" + " ago");
				// The five-token form has no "ago" suffix, for example "1 h " or "30 m ".
				if (elapsedHours != 0) {
					timeDiff = elapsedHours + " h ";
				} else if (elapsedHours == 0) {
					timeDiff = elapsedMinutes + " m ";
				}

			} else {
				System.out.println("print original time stamp");
			}
		}

		else if (tokens.length == 6) {

			String[] stringtime = tokens[3].split(":");
			int j = -1;

			for (monthname month : monthname.values()) {
				if (month.name().equalsIgnoreCase(tokens[1]))
					j = month.getCode();
			}

			Calendar cal = Calendar.getInstance();

			cal.set(Integer.parseInt(tokens[5]), j, Integer.parseInt(tokens[2]),
			Integer.parseInt(stringtime[0]),
			Integer.parseInt(stringtime[1]),
			Integer.parseInt(stringtime[2]));

			cal.setTimeZone(TimeZone.getTimeZone("+0000"));
			SimpleDateFormat sdf1 = new SimpleDateFormat(
					"dd/MM/yyyy hh:mm:ss.SSS");
			Long time = cal.getTimeInMillis();

			System.out.println(sdf1.format(cal.getTime()));

			Calendar calendar = Calendar.getInstance();
			long todaysDateinMillis = calendar.getTimeInMillis();
			System.out.println(sdf1.format(calendar.getTime()));

			System.out.println("todays date = " + todaysDateinMillis);

			long comparedDateinMillis = todaysDateinMillis
			- halfDay_IN_millisec;
			System.out.println(comparedDateinMillis);

			if (time > comparedDateinMillis) {
				long timeDiffernce = todaysDateinMillis - time;
				System.out.println(timeDiffernce);

				long secondsInMilli = 1000;
				long minutesInMilli = secondsInMilli * 60;
				long hoursInMilli = minutesInMilli * 60;

				long elapsedHours = timeDiffernce / hoursInMilli;
				timeDiffernce = timeDiffernce % hoursInMilli;

				long elapsedMinutes = timeDiffernce / minutesInMilli;
				timeDiffernce = timeDiffernce % minutesInMilli;

				long elapsedSeconds = timeDiffernce / secondsInMilli;
				timeDiffernce = timeDiffernce % secondsInMilli;

				elapsedSeconds /= 60;

				System.out.println("time diff = " + elapsedHours + " hours"
						+ " and " + elapsedMinutes + " mins" + " and "
						+ elapsedSeconds + " secs" + " ago");
				if (elapsedHours != 0) {
					timeDiff = elapsedHours + " h " + elapsedMinutes
							+ " m ago";
				} else if (elapsedHours == 0) {
					timeDiff = elapsedMinutes + " m ago";
				}

			} else {

				System.out.println("print original time stamp");

				// An old stamp is shown as day, month and year, for example "06 Mar 2012".
				timeDiff = tokens[2] + " " + tokens[1] + " " + tokens[5];
			}
		}
		return timeDiff;
	}

	public static String getTimeDiffernceFB(String timeStamp_FB) {

		// expected format: yyyy-MM-ddTHH:mm:ss+0000
		String timeDiff = timeStamp_FB;

		// For "2012-03-06T14:03:09+0000", the date parts are [2012, 03, 06] and the time parts are
		// [14, 03, 09+0000]. Splitting the seconds on '+' leaves "09" and drops the offset.
		String[] string1 = timeStamp_FB.split("T");
		String[] stringtime = string1[1].split(":");
		String[] stringdate = string1[0].split("-");
		String[] last = stringtime[2].split("\\+");

		Calendar cal = Calendar.getInstance();

		// Calendar months are zero-based, so "03" becomes 2 (March).
		cal.set(Integer.parseInt(stringdate[0]), Integer
		.parseInt(stringdate[1]) - 1, Integer.parseInt(stringdate[2]),
		Integer.parseInt(stringtime[0]), Integer
		.parseInt(stringtime[1]), Integer.parseInt(last[0]));
		cal.setTimeZone(TimeZone.getTimeZone("+0000"));
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS");
		Long time = cal.getTimeInMillis();

		System.out.println(sdf1.format(cal.getTime()));

		Calendar calendar = Calendar.getInstance();
		long todaysDateinMillis = calendar.getTimeInMillis();
		System.out.println(sdf1.format(calendar.getTime()));

		System.out.println("todays date = " + todaysDateinMillis);

		long comparedDateinMillis = todaysDateinMillis - day_IN_millisec;
		System.out.println(comparedDateinMillis);
		String s = null;

		// Hours 12 to 23 take "pm" and 0 to 11 "am", on a 12-hour clock where 0 and 12 read 12.
		// This runs after cal.set, so the calendar still holds the 24-hour value and only the
		// fallback text sees the change.
		if ((Integer.parseInt(stringtime[0])) >= 12) {
			s = "pm";
			stringtime[0] = String.valueOf((Integer.parseInt(stringtime[0])) - 12);

		} else {
			s = "am";
		}
		if (Integer.parseInt(stringtime[0]) == 0)
			stringtime[0] = "12";

		if (time > comparedDateinMillis) {

			long timeDiffernce = todaysDateinMillis - time;
			System.out.println(timeDiffernce);

			long secondsInMilli = 1000;
			long minutesInMilli = secondsInMilli * 60;
			long hoursInMilli = minutesInMilli * 60;

			long elapsedHours = timeDiffernce / hoursInMilli;
			timeDiffernce = timeDiffernce % hoursInMilli;

			long elapsedMinutes = timeDiffernce / minutesInMilli;
			timeDiffernce = timeDiffernce % minutesInMilli;

			long elapsedSeconds = timeDiffernce / secondsInMilli;
			timeDiffernce = timeDiffernce % secondsInMilli;

			System.out.println("time diff = " + elapsedHours + " hours"
					+ " and " + elapsedMinutes + " mins" + " and "
					+ elapsedSeconds + " secs" + " ago");
			if (elapsedHours != 0) {
				timeDiff = elapsedHours + " h " + elapsedMinutes
						+ " m ago";
			} else if (elapsedHours == 0) {
				timeDiff = elapsedMinutes + " m ago";
			}

		} else {

			System.out.println("print original time stamp");
			// Older stamps keep their date and 12-hour clock, for example "2012-03-06 at 2:03pm".
			timeDiff = string1[0] + " at " + stringtime[0] + ":"
			+ stringtime[1] + s;
		}

		return timeDiff;
	}

	public static Bitmap decodeImage(String url) throws IOException {
		URL aURL = new URL(url);
		InputStream is = aURL.openStream();
		// decodeStream returns null when the bytes cannot be decoded.
		Bitmap bm;
		try {
			bm = BitmapFactory.decodeStream(is);
		} finally {
			is.close();
		}

		return bm;
	}

	public static Bitmap decodeImageSafe(String url) {
		Bitmap bm = null;
		// Any failure is logged and yields null, so callers must check the result.
		try {
			URL aURL = new URL(url);
			InputStream is = aURL.openStream();
			try {
				bm = BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception ex) {
			Log.e("Util", ex.toString());
		}
		return bm;
	}

	public static void getCompassDialogue(Activity activity) {
		CustomizeDialog customizeDialog = new CustomizeDialog(activity);
		customizeDialog.setTitle("Compass not found !!");
		customizeDialog.setMessage("lense view & directions features need compass;\r\n Use the rest of the features this app offers.");
		customizeDialog.show();
	}
}
