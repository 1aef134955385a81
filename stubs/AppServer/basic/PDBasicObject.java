// Stand-in for the application server's base object (AppServer.basic.PDBasicObject): the static
// helpers that masks and controls inherit, parsing the strings that data sources and parameters hold.
package AppServer.basic;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class PDBasicObject {

	/** 0 for null, empty or non-integer text. */
	public static int getInt(String value) {
		return getInt(value, 0);
	}

	public static int getInt(String value, int defaultValue) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/** 0.0 for null, empty or non-numeric text. */
	public static double getDouble(String value) {
		try {
			return Double.parseDouble(value.trim());
		} catch (Exception e) {
			return 0.0;
		}
	}

	/** 0 for null, empty or non-integer text. */
	public static long getLong(String value) {
		try {
			return Long.parseLong(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** Flags are "1"/"0"; "true" is true as well. */
	public static boolean getBool(String value) {
		return "1".equals(value) || "true".equalsIgnoreCase(value);
	}

	/** Splits at each separator, keeping empty tokens; null gives no tokens. */
	public static String[] getStringArray(String value, String separator) {
		if (value == null)
			return new String[0];
		return value.split(Pattern.quote(separator), -1);
	}

	public static String convertLongToDateString(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	/** Prints one line to System.err; never throws. */
	public static void setError(String realSessionID, String maskName, String function, int code, String message) {
		System.err.println("ERROR " + maskName + "." + function + ": " + message);
	}
}
