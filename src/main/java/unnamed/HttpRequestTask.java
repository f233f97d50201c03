/*
 * Runs one HTTP request off the UI thread and hands the response text to a callback on the UI
 * thread. A GET puts params in the query string, a POST sends them form-encoded, and the two-map
 * constructor builds a multipart form of params and files, re-encoding JPEG and PNG uploads first.
 * A process-wide session cookie is captured from each response and replayed on later requests. A
 * ten-second timer cancels the task if it has not yet succeeded. Non-200 statuses and exceptions
 * come back as JSON with an "Err" key, so a completed task always yields a string.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class HttpRequestTask extends AsyncTask {

	/**
	 * The timeout task reads this to show its toast, and it decides whether a loading dialog
	 * appears, so set it before execute().
	 */
	Activity activity;
	private static final String tag = HttpRequestTask.class.getSimpleName();
	private String method;
	private Map params;

	private Map files;
	private ResponseCallback callback;
	private LoadingDialogFragment progressDialog;
	private String loadingText = "加载中…";
	/**
	 * Static, so every task shares one session; only the name=value part of the latest Set-Cookie
	 * is kept.
	 */
	private static String sessionCookie = null;
	/**
	 * Set only after a 200 response has been read; while it is false the timeout task cancels the
	 * request.
	 */
	boolean success = false;

	public HttpRequestTask(String method, Map params, ResponseCallback callback) {
		this.method = method;
		this.params = params;
		this.callback = callback;
	}

	public HttpRequestTask(Map params, Map files, ResponseCallback callback) {
		this.method = "MULTIPART";
		this.params = params;

		this.files = files;

		this.callback = callback;
	}

	/**
	 * Returns the response body on 200; otherwise it returns a JSON object string whose "Err"
	 * holds the status code or the exception message.
	 */
	private String request(String... urlParams) {
		// Cancels the request if it has not succeeded within ten seconds
		Timer timer = new Timer();
		timer.schedule(new RequestTimeoutTask(this), 10 * 1000);

		JSONObject jsonResponse = new JSONObject();
		try {
			String url = urlParams[0];
			// A GET carries its params in the query string.
			if ("GET".equals(this.method) && params != null) {
				url = url + "?" + encodeParams(params, "UTF-8");
			}
			Log.v(tag, "url:" + url);

			InputStream responseStream = null;
			HttpURLConnection conn = null;
			URL target = new URL(url);
			conn = (HttpURLConnection) target.openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setDoInput(true);

			conn.setUseCaches(false);
			// Any other method string leaves HttpURLConnection on its default, GET.
			if ("POST".equals(this.method) || "MULTIPART".equals(this.method)) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
			} else if ("GET".equals(this.method)) {
				conn.setDoOutput(false);
				conn.setRequestMethod("GET");
			}

			if (sessionCookie != null && !"".equals(sessionCookie)) {
				conn.setRequestProperty("Cookie", sessionCookie);
			}

			DataOutputStream outStream = null;
			if ("MULTIPART".equals(this.method)) {
				// A random UUID serves as the boundary, making a clash with part contents
				// unlikely.
				String boundary = UUID.randomUUID().toString();

				conn.setRequestProperty("User-Agent",
						"Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");
				conn.setRequestProperty("connection", "keep-alive");
				conn.setRequestProperty("Charsert", "UTF-8");
				conn.setRequestProperty("Content-Type",
						"multipart/form-data" + ";boundary="
								+ boundary);
				StringBuilder sb = new StringBuilder();

				if (params != null) {
					// Each param becomes a text part: a "--boundary" line, headers, a blank line,
					// the value, then CRLF.
					for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) params
							.entrySet()) {

						sb.append("--");
						sb.append(boundary);
						sb.append("\r\n");
						sb.append("Content-Disposition: form-data; name=\""
								+ entry.getKey() + "\"" + "\r\n");
						sb.append("Content-Type: text/plain; charset="
								+ "UTF-8" + "\r\n");
						sb.append("Content-Transfer-Encoding: 8bit"
								+ "\r\n");
						sb.append("\r\n");
						sb.append(entry.getValue());
						sb.append("\r\n");
					}
				}
				outStream = new DataOutputStream(conn.getOutputStream());
				if (sb != null && sb.toString().length() > 0) {
					// getBytes() here uses the platform default charset.
					outStream.write(sb.toString().getBytes());
				}
				if (files != null) {
					Log.d("SimpleClient-files:", files + "");

					InputStream is;
					for (Map.Entry<String, File> file : (Set<Map.Entry<String, File>>) files
							.entrySet()) {
						StringBuilder sb1 = new StringBuilder();
						sb1.append("Content-Disposition: form-data; name=\""
								+ file.getKey() + "\"");
						sb1.append("; filename=\""
								+ file.getValue().getName() + "\"" + "\r\n");
						sb1.append("Content-Type: application/octet-stream; charset="
								+ "UTF-8" + "\r\n");
						File compressed = null;
						String headStr = "--" + boundary + "\r\n"
								+ sb1.toString() + "\r\n";

						outStream.write(headStr.getBytes());
						is = new FileInputStream(file.getValue());
						// JPEG and PNG files are re-encoded to a temporary file that is streamed
						// in place of the original and deleted once its part is written; other
						// files are sent unchanged.
						String ft = NetUtils.detectImageFormat(is);
						if (ft == "jpg") {
							compressed = compressImage(file.getValue()
									.getPath(), "jpg");
							is = new FileInputStream(compressed);
						} else if (ft == "png") {
							compressed = compressImage(file.getValue()
									.getPath(), "png");
							is = new FileInputStream(compressed);
						} else {
							is = new FileInputStream(file.getValue());
						}

						byte[] buffer = new byte[1024];
						int len;
						while ((len = is.read(buffer)) != -1) {
							outStream.write(buffer, 0, len);
						}
						is.close();
						outStream.write("\r\n".getBytes());
						if (compressed != null && compressed.exists()) {
							compressed.delete();
						}
					}

				}
				// The closing "--boundary--" line ends the multipart body.
				byte[] endData = ("--" + boundary + "--" + "\r\n").getBytes();

				outStream.write(endData);
				outStream.flush();

			} else {
				// A plain POST body uses the same a=1&b=2 encoding that a GET puts in the URL.
				if (params != null && !"GET".equals(this.method)) {
					PrintWriter writer = new PrintWriter(
							conn.getOutputStream());
					writer.print(encodeParams(params, "UTF-8")
							.toString());
					writer.flush();
					writer.close();
				}
			}
			// Reading a header sends the request if it is not sent yet; for example, "SID=abc;
			// Path=/" is stored as "SID=abc".
			String cookieVal = conn.getHeaderField("Set-Cookie");

			if (cookieVal != null && !"".equals(cookieVal)) {
				sessionCookie = cookieVal.split(";")[0];
			}

			int respCode = conn.getResponseCode();
			if (respCode == 200) {

				responseStream = conn.getInputStream();
				String result = readStream(responseStream, "UTF-8");
				if (outStream != null) {
					outStream.close();
				}

				success = true;
				return result;
			} else {
				jsonResponse.put("Err", "出错：" + respCode);
				return jsonResponse.toString();
			}

		} catch (MalformedURLException e) {
			Log.e(tag, e.getMessage());
			try {
				jsonResponse.put("Err", e.getMessage());
			} catch (JSONException e1) {
				Log.e(tag, e1.getMessage());
			}
		} catch (IOException e) {
			e.printStackTrace();
			try {
				jsonResponse.put("Err", e.getMessage());
			} catch (JSONException e1) {
				Log.e(tag, e1.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				jsonResponse.put("Err", e.getMessage());
			} catch (JSONException e1) {
				Log.e(tag, e1.getMessage());
			}
		} finally {
			// Runs on every path, so the timeout can fire only while the request is still in
			// progress.
			timer.cancel();
		}
		return jsonResponse.toString();

	}

	/**
	 * Decodes the image and re-encodes it at quality 30 into a uniquely named .tmp file at the
	 * root of external storage; PNG ignores the quality value because it is lossless.
	 */
	private static File compressImage(String file, String fileType) {

		String compressed = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/compress-" + UUID.randomUUID() + ".tmp";

		Bitmap bitmap = BitmapFactory.decodeFile(file);
		File f = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			if ("png" == fileType) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 30, baos);
			} else if ("jpg" == fileType) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
			}
			byte[] imgdata = baos.toByteArray();
			f = new File(compressed);
			FileOutputStream fio = new FileOutputStream(f);
			fio.write(imgdata);
			baos.close();
			fio.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return f;
	}

	/**
	 * Buffers the stream to its end, closes it and decodes the bytes with the given charset.
	 */
	private static String readStream(InputStream response, String charset)
			throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = response.read(buffer)) != -1) {
			baos.write(buffer, 0, len);
		}
		byte[] data = baos.toByteArray();
		baos.close();
		response.close();
		return new String(data, charset);
	}

	/**
	 * Builds "key=value&..." with URL-encoded String values, e.g. {a:"1", b:"x y"} gives
	 * "a=1&b=x+y" in key-set order. An empty map makes deleteCharAt(-1) throw, which is caught, so
	 * an empty buffer is returned.
	 */
	private static StringBuffer encodeParams(Map params, String charSet) {
		StringBuffer sb = new StringBuffer();
		try {
			for (String k : (Set<String>) params.keySet()) {

				sb.append(k).append("=")
						.append(URLEncoder.encode((String) params.get(k), charSet))
						.append("&");
			}
			sb.deleteCharAt(sb.length() - 1);

		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.v(tag, "params:" + sb);
		return sb;
	}

	public final void setActivity(Activity act) {
		activity = act;
	}

	public final void setLoadingText(String text) {
		loadingText = text;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String result = request((String) params[0]);
		return result;
	}

	@Override
	protected void onPostExecute(Object result2) {
		String result = (String) result2;
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (result != null) {
			Log.v(tag, "result:" + result);
			this.callback.onResponse(result);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		if (activity != null) {
			progressDialog = new LoadingDialogFragment();
			progressDialog.setMessage(loadingText);
			progressDialog.show(activity.getFragmentManager(), loadingText);
		}
	}
}
