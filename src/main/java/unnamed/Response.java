/*
 * Built only through success or error. isSuccess decides by whether error is null, which both
 * ResponseDeliveryTask and NetworkQueueWorker check.
 */
package unnamed;

/**
 * Parsed answer of a request: a result with its cache entry, or an error.
 */
public class Response {
	public final Object result;
	/** Null when the answer may not be cached. */
	public final NetUtils cacheEntry;
	public final RequestError error;

	private Response(Object result, NetUtils cacheEntry, RequestError error) {
		this.result = result;
		this.cacheEntry = cacheEntry;
		this.error = error;
	}

	public static Response success(Object result, NetUtils cacheEntry) {
		return new Response(result, cacheEntry, null);
	}

	public static Response error(RequestError error) {
		// Error responses carry neither a result nor a cache entry, so they are never stored.
		return new Response(null, null, error);
	}

	public boolean isSuccess() {
		return error == null;
	}
}
