/*
 * Handles the reply to a nickname update on ProfileActivity. On flag "true" it copies the text of
 * getChildNameInput into the session's nickName, shows a success toast and logs updateProfile.
 * Otherwise it shows a failure toast with the server's error text.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTask.activity.ProfileActivity;
import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public final class ProfileNicknameUpdateResponseHandler implements
		ResponseCallback {

	public ProfileNicknameUpdateResponseHandler(ProfileActivity activity) {
		this.activity = activity;
	}

	private ProfileActivity activity;

	@Override
	public final void onResponse(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if ("true".equals(json.getString("flag"))) {
				// The stored value is read from the input when the reply arrives, not taken from
				// the request, so an edit made while the request ran is what gets saved.
				ProfileActivity.getSession(activity).putString("nickName",
						ProfileActivity.getChildNameInput(activity).getText()
								.toString());
				Toast.makeText(activity.getApplicationContext(), "修改成功！",
						Toast.LENGTH_SHORT).show();
				MobclickAgent.onEvent(activity, "updateProfile");
			} else {
				Toast.makeText(activity.getApplicationContext(),
						"修改失败：" + json.getString("error"), Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
			// A reply that is not JSON, or lacks flag or error, ends here and shows the network
			// error toast.
			Log.e("ProfileActivity", e.getMessage());
			Toast.makeText(activity.getApplicationContext(),
					activity.getString(R.string.error_net), Toast.LENGTH_SHORT)
					.show();
		}
	}

}
