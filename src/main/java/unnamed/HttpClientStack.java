/*
 * Builds an Apache HttpGet or HttpPost from a Request and runs it on the given client. The connect
 * and socket timeouts come from the request's retry policy for this attempt.
 */
package unnamed;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;

/**
 * HttpStack over an Apache HttpClient.
 */
public class HttpClientStack implements HttpStack {
	private final HttpClient client;

	public HttpClientStack(HttpClient client) {
		this.client = client;
	}

	@Override
	public HttpResponse performRequest(Request request) throws IOException {
		HttpRequestBase httpRequest;
		// Method 1 is POST; every other value, not only 0, is sent as GET.
		if (request.getMethod() == 1) {
			HttpPost post = new HttpPost(request.getUrl());
			byte[] body = request.getBody();
			// A POST with no params goes out with neither a body nor a Content-Type header.
			if (body != null) {
				post.addHeader("Content-Type", request.getBodyContentType());
				post.setEntity(new ByteArrayEntity(body));
			}
			httpRequest = post;
		} else {
			httpRequest = new HttpGet(request.getUrl());
		}
		// Read on each call, so any change the retry policy made after an earlier attempt takes
		// effect here.
		int timeoutMs = request.retryPolicy.getCurrentTimeout();
		httpRequest.setConfig(RequestConfig.custom().setConnectTimeout(timeoutMs)
				.setSocketTimeout(timeoutMs).build());
		return client.execute(httpRequest);
	}
}
