/*
 * NetworkAdapter calls performRequest once per attempt; HurlStack and HttpClientStack implement
 * it.
 */
package unnamed;

import java.io.IOException;

import org.apache.http.HttpResponse;

/**
 * Sends one attempt of a request with the timeout of its retry policy.
 */
public interface HttpStack {
	HttpResponse performRequest(Request request) throws IOException;
}
