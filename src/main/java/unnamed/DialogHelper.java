/*
 * Collects static helpers used across the dialogs. The three setting flags are process-wide fields
 * that init() refreshes from the preferences and that other code reads directly. The remaining
 * methods keep no state: hiding the keyboard, a two-button confirmation dialog, the external
 * storage root, and splitting a path's last segment into name and extension.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.inputmethod.InputMethodManager;

/**
 * Static helpers shared by the dialogs: the runtime setting flags, the soft keyboard, the confirm
 * dialog and the file names of the image cache.
 */
public final class DialogHelper {

	/** Set by the login handlers, cleared on logout. */
	public static boolean loggedIn = false;

	/** The settings switches (prefs setting_msg, setting_task, setting_auto_update). */
	public static boolean settingMsg = true;
	public static boolean settingTask = true;
	public static boolean settingAutoUpdate = true;

	/**
	 * Private, so the class is never instantiated.
	 */
	private DialogHelper() {
	}

	/**
	 * Loads the three setting flags from the preferences, default true. The PrefsManager instance
	 * must already exist, which its caller makes sure of.
	 */
	public static void init() {
		PrefsManager prefs = PrefsManager.getInstance(null);
		settingMsg = prefs.getBoolean("setting_msg", true);
		settingTask = prefs.getBoolean("setting_task", true);
		settingAutoUpdate = prefs.getBoolean("setting_auto_update", true);
	}

	/**
	 * Hides the soft keyboard when keyboardShown says it is up; otherwise does nothing.
	 */
	public static void hideKeyboard(final Context context, final boolean keyboardShown) {
		// toggleSoftInput flips the keyboard state, so calling it while the keyboard is hidden
		// would show it. The caller's flag guards against that.
		if (keyboardShown) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Asks for confirmation; "确定" runs onConfirm, then both buttons close the dialog.
	 */
	public static void showConfirm(final Context context, final int titleRes,
			final int messageRes, final ActionListener onConfirm) {
		new AlertDialog.Builder(context).setTitle(titleRes).setMessage(messageRes)
				.setPositiveButton("确定", new ConfirmClickListener(onConfirm))
				.setNegativeButton("取消", new OptionalClickListener(null)).show();
	}

	public static String getStorageRoot() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * The text after the last '.' of the last path segment, or "" when there is none.
	 */
	public static String getExtension(final String path) {
		// For "dir.x/file" only "file" is searched, so the result is ""; for "a/b.tar.gz" the
		// result is "gz".
		String name = path.substring(path.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1);
	}

	/**
	 * The last path segment of url without its extension.
	 */
	public static String getFileName(final String url) {
		// Without a '/', lastIndexOf gives -1 and the whole string is used. "img/photo.png" gives
		// "photo".
		String name = url.substring(url.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		return dot < 0 ? name : name.substring(0, dot);
	}

	/**
	 * Turns "yyyy-MM-dd HH:mm:ss" into a date such as "3月5日".
	 */
	public static String formatCopyText(final String dateTime) {
		return NetUtils.formatDate("M月d日", NetUtils.parseDateTime(dateTime));
	}
}
