/*
 * Fills ProfileActivity from the profile reply. On flag "true" it stores nickName, age, height,
 * weight, url, fileName, code and points in the session, fills the inputs from mobile, uName,
 * kidName, nickName, birthday and address, and sets the gender and relation radio groups. Any
 * exception, including a missing key, lands in the catch and shows the network error toast. Values
 * handled before the failing key stay applied.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTask.activity.ProfileActivity;
import com.jaldano.parentTaskjo.R;

import org.json.JSONObject;

public final class ProfileLoadResponseHandler implements ResponseCallback {

	private ProfileActivity activity;

	public ProfileLoadResponseHandler(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if ("true".equals(json.getString("flag"))) {
				ProfileActivity.getSession(activity).putString("nickName",
						json.getString("nickName"));

				ProfileActivity.getSession(activity).putString("age",
						json.getString("age"));

				ProfileActivity.getSession(activity).putString("height",
						json.getString("height"));

				ProfileActivity.getSession(activity).putString("weight",
						json.getString("weight"));

				ProfileActivity.getSession(activity).putString("url",
						json.getString("url"));
				
				ProfileActivity.getSession(activity).putString("fileName",
						json.getString("fileName"));

				ProfileActivity.getSession(activity).putString("code",
						json.getString("code"));

				ProfileActivity.getSession(activity).putString("points",
						json.getString("points"));

				ProfileActivity.getMobileInput(activity).setText(
						json.getString("mobile"));

				ProfileActivity.getParentNameInput(activity).setText(
						json.getString("uName"));

				ProfileActivity.getKidNameInput(activity).setText(
						json.getString("kidName"));

				ProfileActivity.getChildNameInput(activity).setText(
						json.getString("nickName"));

				// An empty gender leaves the group unchanged; "男" checks user_boy, and any other
				// non-empty value checks user_girl.
				String gender = json.getString("gender");
				if (!"".equals(gender)) {
					ProfileActivity.getGenderGroup(activity).check(
							"男".equals(gender) ? R.id.user_boy : R.id.user_girl);
				}

				// Only the text before the first space is shown; a value without a space is shown
				// whole.
				ProfileActivity.getBirthdayInput(activity).setText(
						json.getString("birthday").split(" ")[0]);

				// An empty relation leaves the group unchanged; "父亲" checks profile_radio_father,
				// and any other value checks profile_radio_mother.
				String relation = json.getString("relation");
				if (!"".equals(relation)) {
					ProfileActivity.getRelationGroup(activity).check(
							"父亲".equals(relation) ? R.id.profile_radio_father
									: R.id.profile_radio_mother);
				}

				ProfileActivity.getAddressInput(activity).setText(
						json.getString("address"));
			} else {
				Toast.makeText(activity.getApplicationContext(),
						json.getString("error"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Log.e("ProfileActivity", e.getMessage());
			Toast.makeText(activity.getApplicationContext(),
					activity.getString(R.string.error_net), Toast.LENGTH_SHORT)
					.show();
		}
	}
}
