/*
 * Loops over attempts. Each attempt builds a case-insensitive header map and reads the whole body
 * into bytes through a pooled buffer, then returns the result or throws for a status outside 2xx.
 * Only InterruptedIOException leads to another pass; the retry policy ends the loop by throwing
 * from inside the catch.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * Performs a request through the HttpStack, retrying timeouts as the request's retry policy
 * allows, and reads the answer into a NetworkResponse.
 */
public class NetworkAdapter {
	/**
	 * Passed to the ByteArrayPool that lends read buffers to entityToBytes.
	 */
	private static final int POOL_SIZE = 4096;

	private final HttpStack httpStack;
	private final ByteArrayPool pool = new ByteArrayPool(POOL_SIZE);

	public NetworkAdapter(HttpStack httpStack) {
		this.httpStack = httpStack;
	}

	/**
	 * @throws RequestError for an answer outside 2xx, a failed connection, or a timeout with no
	 *                      attempt left
	 */
	public NetworkResponse performRequest(Request request) throws RequestError {
		while (true) {
			try {
				HttpResponse httpResponse = httpStack.performRequest(request);
				// CASE_INSENSITIVE_ORDER makes "content-type" and "Content-Type" find the same
				// entry; for a repeated name, the last value wins.
				Map headers = new TreeMap(String.CASE_INSENSITIVE_ORDER);
				Header[] all = httpResponse.getAllHeaders();
				for (int i = 0; i < all.length; i++) {
					headers.put(all[i].getName(), all[i].getValue());
				}
				HttpEntity entity = httpResponse.getEntity();
				// A response with no entity gets an empty body, never null.
				byte[] data = entity != null ? entityToBytes(entity) : new byte[0];
				NetworkResponse response = new NetworkResponse(data, headers);
				int statusCode = httpResponse.getStatusLine().getStatusCode();
				// The full response is attached to the error, so callers can still read the body
				// of a 4xx or 5xx answer.
				if (statusCode < 200 || statusCode > 299) {
					throw new RequestError(response);
				}
				return response;
			} catch (InterruptedIOException e) {
				// A connect or read timeout: try again while the policy allows it.
				request.retryPolicy.retry(new RequestError(e));
			} catch (IOException e) {
				throw new RequestError(e);
			}
		}
	}

	private byte[] entityToBytes(HttpEntity entity) throws IOException {
		PooledByteArrayOutputStream bytes = new PooledByteArrayOutputStream(pool, (int) entity.getContentLength());
		byte[] buffer = null;
		InputStream in = entity.getContent();
		try {
			buffer = pool.getBuf(1024);
			int count;
			while ((count = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
			return bytes.toByteArray();
		} finally {
			// Runs whether reading ends normally or throws, so the stream is closed and the buffer
			// returned to the pool either way.
			in.close();
			pool.returnBuf(buffer);
			bytes.close();
		}
	}
}
