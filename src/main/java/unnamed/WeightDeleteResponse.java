/*
 * Handles the delete reply for a weight record. On a true flag it asks the WeightDialog behind the
 * adapter to reload its records; otherwise it toasts the server error. Malformed JSON is logged
 * under the WeightDialog tag and shown as a long toast.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class WeightDeleteResponse implements ResponseCallback {
	private WeightDeleteConfirm owner;

	WeightDeleteResponse(WeightDeleteConfirm weightdeleteconfirm) {
		owner = weightdeleteconfirm;
	}

	@Override
	public final void onResponse(String s) {
		try {
			JSONObject jsonobject = new JSONObject(s);
			if ("true".equals(jsonobject.getString("flag"))) {
				owner.owner.adapter.manager.loadRecords();
			} else {
				Toast.makeText(owner.owner.adapter.context, jsonobject.getString("error"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException jsonexception) {
			Log.e("WeightDialog", jsonexception.getMessage());
			Toast.makeText(owner.owner.adapter.context, owner.owner.adapter.context
					.getString(com.jaldano.parentTaskjo.R.string.error_json),
					Toast.LENGTH_LONG).show();
		}
	}
}
