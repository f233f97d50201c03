/*
 * Handles the server reply to a notepad delete. On success it reloads the list and shows a fixed
 * success toast. Otherwise it shows the server's error text, and if the reply is unreadable it
 * shows the JSON error string.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTask.activity.NotepadActivity;
import com.jaldano.parentTaskjo.R;

import org.json.JSONException;
import org.json.JSONObject;

final class NotepadDeleteResponseHandler implements ResponseCallback {
	private NotepadDeleteAction action;

	NotepadDeleteResponseHandler(NotepadDeleteAction action) {
		this.action = action;
	}

	/**
	 * @param data
	 *            JSON格式：{"flag":"true"}
	 */
	@Override
	public final void onResponse(String data) {
		try {
			JSONObject result = new JSONObject(data);
			if ("true".equals(result.getString("flag"))) {
				// The list is reloaded before the toast, so the deleted item disappears.
				action.activity.loadItems();
				Toast
						.makeText(action.activity,
								"删除成功", Toast.LENGTH_SHORT)
						.show();

			} else {
				Toast
						.makeText(action.activity,
								result.getString("error"),
								Toast.LENGTH_SHORT).show();

			}

		} catch (JSONException e) {
			// A missing flag or error key also ends up here, not only malformed JSON.
			Log.e(NotepadActivity.getPageName(),
					e.getMessage());
			Toast
					.makeText(
							action.activity,
							action.activity.getString(R.string.error_json),
							Toast.LENGTH_SHORT).show();

		}

	}

}
