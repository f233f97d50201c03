/*
 * NetworkAdapter throws it with a response for a bad status and with a cause for I/O failures; the
 * workers pass it on to Request.deliverError.
 */
package unnamed;

/**
 * A failed request: an HTTP answer outside 2xx, or the exception that stopped it.
 */
public class RequestError extends Exception {
	/** The answer that was not 2xx, else null. */
	public final NetworkResponse networkResponse;

	public RequestError() {
		networkResponse = null;
	}

	public RequestError(NetworkResponse response) {
		networkResponse = response;
	}

	public RequestError(Throwable cause) {
		super(cause);
		networkResponse = null;
	}
}
