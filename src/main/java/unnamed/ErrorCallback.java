/*
 * Request.deliverError calls onErrorResponse only when an ErrorCallback was given.
 */
package unnamed;

/**
 * Gets the error of a failed request on the main thread.
 */
public interface ErrorCallback {
	void onErrorResponse(RequestError error);
}
