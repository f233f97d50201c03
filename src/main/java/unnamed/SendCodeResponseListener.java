/*
 * Handles the send-code reply: only flag "true" shows the arrival toast, and any other flag shows
 * nothing.
 */
package unnamed;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class SendCodeResponseListener implements ResponseCallback {

    private SendCodeClickListener listener;

    SendCodeResponseListener(SendCodeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(final String result) {
		try {
			final JSONObject o = new JSONObject(result);
			if ("true".equals(o.getString("flag"))) {
                Toast.makeText(this.listener.activity, "短信将在5分钟内到达，请稍候...",
                        Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
            // Unparseable text or a missing flag ends here and shows a failure toast with the
            // exception message.
            Toast.makeText(this.listener.activity, "获取短信失败，" + e.getMessage(),
                    Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

}
