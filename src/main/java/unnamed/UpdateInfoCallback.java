/*
 * Parses the update-info response into the owner's version map, whose "url" and "name" the
 * download thread later reads. It then shows the update notice, or a toast saying no update is
 * available. A missing field raises JSONException and shows an error toast instead.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateInfoCallback implements ResponseCallback {
	private UpdateChecker owner;

	UpdateInfoCallback(UpdateChecker checker) {
		this.owner = checker;
	}

	@Override
	public final void onResponse(final String result) {
		try {
			final JSONObject jsonResponse = new JSONObject(result);
			// A fresh map replaces earlier info. An HttpRequestTask error result carries only
			// "Err", so getString("name") throws and the error toast shows.
			this.owner.versionInfo = new HashMap();
			this.owner.versionInfo.put("name", jsonResponse.getString("name"));
			this.owner.versionInfo.put("version",
					jsonResponse.getString("version"));
			this.owner.versionInfo.put("url", jsonResponse.getString("url"));

			if (UpdateChecker.isUpdateAvailable(this.owner)) {
				UpdateChecker.showNoticeDialog(this.owner);
			} else {
				Toast.makeText(this.owner.context, R.string.soft_update_no,
						Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			Log.e(UpdateChecker.TAG, e.getMessage());

			Toast.makeText(this.owner.context, "更新出错，" + e.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}
}
