/*
 * The result arrives as an untyped Object, so implementations must cast it.
 */
package unnamed;

/**
 * Gets the parsed result of a request on the main thread.
 */
public interface ObjectResponseListener {
	void onResponse(Object response);
}
