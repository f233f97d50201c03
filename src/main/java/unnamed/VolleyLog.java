/*
 * Formats a message with US locale rules and writes it as an error under the Volley tag.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

/**
 * Log of the request queue.
 */
public class VolleyLog {
	public static final String TAG = "Volley";

	public static void e(String format, Object... args) {
		Log.e(TAG, String.format(Locale.US, format, args));
	}
}
