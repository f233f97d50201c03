/*
 * Handles the reply to a profile head-image upload. A non-empty url in the reply is saved under
 * headUrl in the activity's session and passed to loadHeadImage. A reply that is not JSON or has
 * no url key shows the network error toast, and an empty url does nothing.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTask.activity.ProfileActivity;
import com.jaldano.parentTaskjo.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileHeadUrlResponseHandler implements ResponseCallback {

	public ProfileHeadUrlResponseHandler(ProfileActivity activity) {
		this.activity = activity;
	}

	private ProfileActivity activity;

	@Override
	public final void onResponse(String responseString) {
		Log.i("ProfileActivity", "image update:" + responseString);
		try {
			JSONObject json = new JSONObject(responseString);
			String url = json.getString("url");
			if (url != null && !"".equals(url)) {
				ProfileActivity.getSession(activity).putString("headUrl", url);
				activity.loadHeadImage(url);
			}
		} catch (JSONException e) {
			Log.e("ProfileActivity", e.getMessage());
			Toast.makeText(activity,
					activity.getString(R.string.error_net),
					Toast.LENGTH_LONG).show();
		}
	}
}
