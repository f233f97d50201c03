/*
 * Sends a Request over HttpURLConnection and repackages the answer as an Apache BasicHttpResponse,
 * so NetworkAdapter reads the same type from either stack. The status, body stream, content length
 * and first value of each header are copied over.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * HttpStack over HttpURLConnection.
 */
public class HurlStack implements HttpStack {

	@Override
	public HttpResponse performRequest(Request request) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
		// Both timeouts use the same value, the retry policy's timeout for this attempt.
		int timeoutMs = request.retryPolicy.getCurrentTimeout();
		connection.setConnectTimeout(timeoutMs);
		connection.setReadTimeout(timeoutMs);
		// Caching is off, so every attempt reaches the server.
		connection.setUseCaches(false);
		connection.setDoInput(true);
		// Method 1 is POST; any other value is sent as GET.
		if (request.getMethod() == 1) {
			connection.setRequestMethod("POST");
			byte[] body = request.getBody();
			// Without params, no body is written and doOutput stays off.
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", request.getBodyContentType());
				OutputStream out = connection.getOutputStream();
				out.write(body);
				out.close();
			}
		} else {
			connection.setRequestMethod("GET");
		}

		// getResponseCode sends the request if it has not gone out yet; -1 means the answer was
		// not valid HTTP.
		int responseCode = connection.getResponseCode();
		if (responseCode == -1) {
			throw new IOException("Could not retrieve response code from HttpUrlConnection.");
		}
		BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(
				new ProtocolVersion("HTTP", 1, 1), responseCode, connection.getResponseMessage()));
		InputStream in;
		try {
			in = connection.getInputStream();
		} catch (IOException e) {
			// An answer outside 2xx has its body on the error stream.
			in = connection.getErrorStream();
		}
		// The error stream can also be null, for example when there is no body. The response then
		// gets no entity, and NetworkAdapter uses an empty array.
		if (in != null) {
			BasicHttpEntity entity = new BasicHttpEntity();
			entity.setContent(in);
			// getContentLength returns -1 when the length is unknown, and that value is passed on
			// unchanged.
			entity.setContentLength(connection.getContentLength());
			response.setEntity(entity);
		}
		Iterator iter = connection.getHeaderFields().entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry header = (Map.Entry) iter.next();
			// The status line comes with a null name.
			if (header.getKey() != null) {
				// Only the first value of a repeated header is kept.
				response.addHeader((String) header.getKey(), (String) ((List) header.getValue()).get(0));
			}
		}
		return response;
	}
}
