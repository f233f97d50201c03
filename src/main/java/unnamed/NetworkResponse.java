/*
 * Holder with final fields, passed from NetworkAdapter to Request.parseNetworkResponse and
 * attached to RequestError for answers outside 2xx.
 */
package unnamed;

import java.util.Map;

/**
 * Body and headers of an HTTP answer, or of a cache entry read back.
 */
public class NetworkResponse {
	public final byte[] data;
	/** Header names are looked up without regard to case. */
	public final Map headers;

	public NetworkResponse(byte[] data, Map headers) {
		this.data = data;
		this.headers = headers;
	}
}
