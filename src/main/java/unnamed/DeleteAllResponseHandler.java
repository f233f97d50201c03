/*
 * Reads the JSON reply to a delete-all request and reaches the fragment through the owning
 * listener's fragment field. A "true" flag reloads the day's tasks and toasts success; other flags
 * toast the server's error text; parse failures are logged and toasted.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部删除任务回调
 */
final class DeleteAllResponseHandler implements ResponseCallback {

	private DeleteAllConfirmListener owner;
	DeleteAllResponseHandler(DeleteAllConfirmListener owner) {
		this.owner = owner;
	}
	

	@Override
	public final void onResponse(String response) {
		try {
			JSONObject result = new JSONObject(response);
			// 删除成功
			if ("true".equals(result.getString("flag"))) {
				owner.fragment.loadDayTasks();
				Toast.makeText(owner.fragment.rootView.getContext(), "删除成功", Toast.LENGTH_SHORT).show();
			} else {
				// A reply that lacks the error key throws JSONException here as well and falls
				// into the catch below.
				Toast.makeText(owner.fragment.rootView.getContext(), result.getString("error"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// 数据解析失败
			Log.e(TaskFragment.TAG, e.getMessage());
			Toast.makeText(owner.fragment.rootView.getContext(), owner.fragment.getString(R.string.error_json), Toast.LENGTH_SHORT).show();
		}
	}

}
