/*
 * A request that decodes the response body as text and passes the text to its listener.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public class StringRequest extends Request {
	private final ObjectResponseListener listener;

	public StringRequest(int method, String url, ObjectResponseListener listener,
			ErrorCallback errorListener) {
		super(method, url, errorListener);
		this.listener = listener;

	}

	@Override
	protected final Response parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			// The charset is taken from the response headers. If that charset is unsupported, the
			// platform default charset is used instead.
			parsed = new String(response.data, NetUtils.parseCharset(response.headers));

		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);

		}
		
		// Parsing never fails here, so every response is delivered as a success.
		return Response.success(parsed, NetUtils.fromNetworkResponse(response));
	}

	@Override
	protected final void deliverResponse(Object response) {
		String msg = (String) response;
		listener.onResponse(msg);
	}

}
