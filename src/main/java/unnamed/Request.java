/*
 * Subclasses supply parseNetworkResponse and deliverResponse. The base class provides the method,
 * URL, form-encoded body from getParams, a default retry policy and ordering. compareTo sorts
 * higher priority first, then lower sequence, and PriorityBlockingQueue uses that order to pick
 * the next request.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * Base of every request the queue sends: method, url, params, retry policy and the callbacks
 * that the main thread gets.
 */
public abstract class Request implements Comparable<Request> {

	/**
	 * Requests of a higher priority leave the queue first.
	 */
	public enum Priority {
		LOW, NORMAL, HIGH
	}

	private final int method;
	private final String url;
	private final ErrorCallback errorListener;
	/** Set by the queue; keeps requests of one priority in the order they were added. */
	int sequence;
	/**
	 * Used here only by toString.
	 */
	private Object tag;
	/**
	 * Protected, so the stacks and NetworkAdapter in this package can read its timeout on each
	 * attempt.
	 */
	protected RetryPolicy retryPolicy;

	/**
	 * @param method        0 for GET, 1 for POST
	 * @param url           address of the request
	 * @param errorListener gets the error on the main thread, may be null
	 */
	public Request(int method, String url, ErrorCallback errorListener) {
		this.method = method;
		this.url = url;
		this.errorListener = errorListener;
		this.retryPolicy = new DefaultRetryPolicy(2500, 1, 1f);
	}

	public final int getMethod() {
		return method;
	}

	public final String getUrl() {
		return url;
	}

	public final void setTag(Object tag) {
		this.tag = tag;
	}

	/**
	 * Form parameters of a POST; null sends no body.
	 */
	protected Map getParams() {
		return null;
	}

	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}

	/**
	 * Encodes getParams() as key=value&amp; pairs in UTF-8. Called once per attempt.
	 */
	public byte[] getBody() {
		Map params = getParams();
		// An empty map is treated like null, so no body and no Content-Type are sent.
		if (params == null || params.size() == 0) {
			return null;
		}
		StringBuilder encoded = new StringBuilder();
		try {
			Iterator iter = params.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				encoded.append(URLEncoder.encode((String) entry.getKey(), "UTF-8"));
				encoded.append('=');
				// String.valueOf turns a null value into the text "null".
				encoded.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				// Every pair ends with '&', so {a=1} becomes "a=1&". Pairs follow the map's
				// iteration order.
				encoded.append('&');
			}
			return encoded.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this wrapper is not expected to run.
			throw new RuntimeException(e);
		}
	}

	public Priority getPriority() {
		return Priority.NORMAL;
	}

	/**
	 * Runs on a worker thread; turns the raw answer into a result or an error.
	 */
	protected abstract Response parseNetworkResponse(NetworkResponse response);

	/**
	 * Runs on the main thread with the parsed result.
	 */
	protected abstract void deliverResponse(Object response);

	/**
	 * Runs on the main thread when the request failed.
	 */
	public void deliverError(RequestError error) {
		if (errorListener != null) {
			errorListener.onErrorResponse(error);
		}
	}

	@Override
	public final int compareTo(Request request) {
		Priority left = getPriority();
		Priority right = request.getPriority();
		// Ordinals are LOW 0, NORMAL 1, HIGH 2. Example: HIGH against NORMAL gives 1 - 2 = -1, so
		// HIGH sorts first. Equal priorities with sequences 3 and 5 give -2, so the earlier
		// request goes first.
		return left == right ? sequence - request.sequence : right.ordinal() - left.ordinal();
	}

	@Override
	public String toString() {
		return (method == 1 ? "POST " : "GET ") + url + " " + getPriority() + " " + tag;
	}
}
