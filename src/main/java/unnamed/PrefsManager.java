/*
 * A process-wide wrapper over the default SharedPreferences. getInstance creates one instance on
 * its first call and returns that same instance afterwards, ignoring later contexts. Each put,
 * remove and clearAll goes through one shared Editor and calls commit at once, so the write is
 * stored before the method returns. The getters read straight from the preferences and use the
 * caller's default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsManager {

	private static PrefsManager instance = null;

	/**
	 * One Editor is reused for every write; because each write commits immediately, no edits are
	 * left pending in it.
	 */
	private SharedPreferences.Editor editor = null;

	private SharedPreferences prefs = null;

	/**
	 * The context is used only to look up the default preferences and is not stored.
	 */
	private PrefsManager(Context context) {
		this(context, PreferenceManager.getDefaultSharedPreferences(context));
	}

	private PrefsManager(Context context, SharedPreferences prefs) {
		this.prefs = prefs;
		editor = prefs.edit();
	}

	public static PrefsManager getInstance(Context context) {
		if (instance == null)
			instance = new PrefsManager(context);
		return instance;
	}

	public final void clearAll() {
		editor.clear();
		editor.commit();
	}

	public final void remove(final String key) {
		editor.remove(key);
		editor.commit();
	}

	public final void putInt(final String key, final int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public final void putString(final String key, final String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public final void putBoolean(final String key, final boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}

	public final int getInt(final String key, final int defValue) {
		return prefs.getInt(key, defValue);
	}

	public final String getString(final String key, final String defValue) {
		return prefs.getString(key, defValue);
	}

	public final boolean getBoolean(final String key, final boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}
}
