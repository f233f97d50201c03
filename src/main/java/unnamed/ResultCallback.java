/*
 * Callback that receives a boolean result together with a string.
 */
package unnamed;

public interface ResultCallback {
	void onResult(boolean result, String str);
}
