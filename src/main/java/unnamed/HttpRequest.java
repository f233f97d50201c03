/*
 * Wraps one string HTTP request: the method, optional params and a callback. send may show a
 * loading dialog when an activity is set, then queues an HttpStringRequest in the application's
 * request queue. Its response and error listeners point back to this object, dismiss the dialog
 * and reset idle, so the object can send again.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import com.jaldano.parentTask.app.HandlerApplication;

import java.util.Map;

@SuppressLint("NewApi")
public final class HttpRequest {
    private String method;
    Map params;
    ResponseCallback callback;
    public Activity activity;
    LoadingDialogFragment progressDialog;
    public String loadingText = "加载中…";
    /**
     * While false, a request from this object is in flight and further send calls queue nothing.
     */
    boolean idle = true;
    /**
     * HttpStringRequest attaches params only while this is at most 1, then raises it to 2.
     */
    int attemptCount = 1;

    public HttpRequest(ResponseCallback callback) {
        this.method = "GET";
        this.callback = callback;
    }

    public HttpRequest(String method, Map params, ResponseCallback callback) {
        this.method = method;
        this.params = params;
        this.callback = callback;
    }

    /**
     * The attempt count in the log starts at 1. The dialog is created only when the caller has set
     * activity; background callers leave it null.
     */
    public final void send(String url) {
        Log.v("AsyncString", "url " + attemptCount + ":" + url);
        if (activity != null) {
            progressDialog = new LoadingDialogFragment();
            progressDialog.setMessage(loadingText);
            progressDialog.show(activity.getFragmentManager(), loadingText);
        }
        // Only a send made while idle builds and queues a request. The response and error
        // listeners set idle back to true.
        if (idle) {
            idle = false;
            // request method: 1 for POST, 0 for GET
            HttpStringRequest newRequest = new HttpStringRequest(
                    this,
                    "POST".equals(method) ? 1
                            : 0, url, new StringResponseListener(
                    this), new StringErrorListener(this));
            // The application-wide queue runs the request. The result comes back through the two
            // listeners built just above.
            HandlerApplication.getInstance().addRequest(newRequest);
        }
    }
}
