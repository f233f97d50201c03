/*
 * Handles the reply to adding a height entry for HeightDialog. On flag "true" it reloads the list
 * through loadHeights and logs an addHeight analytics event. Otherwise it shows the server's
 * error, and a reply that is not JSON shows the generic JSON error toast.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

final class HeightAddResponseHandler implements ResponseCallback {
	private HeightDialog heightDialog;
	HeightAddResponseHandler(HeightDialog heightDialog) {
		this.heightDialog = heightDialog;
	}

	@Override
	public final void onResponse(String responseString) {
		try {
			JSONObject json = new JSONObject(responseString);
			if("true".equals(json.getString("flag"))) {
				heightDialog.loadHeights();
				MobclickAgent.onEvent(heightDialog.context, "addHeight");
			} else {
				Toast.makeText(heightDialog.context, json.getString("error"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Log.e("HeightDialog", e.getMessage());
			Toast.makeText(heightDialog.context, heightDialog.context.getString(R.string.error_json), Toast.LENGTH_SHORT).show();
		}
	}
}
