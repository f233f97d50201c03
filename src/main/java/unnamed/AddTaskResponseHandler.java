/*
 * Handles the server's reply to a task-add request sent from a TaskDialog. If the reply's "flag"
 * is the string "true", it runs the dialog's callback, hides the keyboard and dismisses the
 * dialog. Otherwise, or if the reply cannot be parsed, it shows a short error toast.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import org.json.JSONException;
import org.json.JSONObject;

final class AddTaskResponseHandler implements ResponseCallback {

	private TaskDialog dialog;

	AddTaskResponseHandler(TaskDialog m) {
		dialog = m;
	}

	@Override
	public final void onResponse(String result) {

		try {
			JSONObject ret = new JSONObject(result);
			if ("true".equals(ret.getString("flag"))) {
				dialog.callback.onAction();
				DialogHelper.hideKeyboard(dialog.context, dialog.keyboardVisible);
				dialog.dismiss();
			} else {
				Toast.makeText(dialog.context, ret.getString("error"), Toast.LENGTH_SHORT).show();
				// Submit is re-enabled only on the failure paths, so the user can send again while
				// the dialog stays open.
				dialog.setSubmitEnabled(true);
			}
		} catch (JSONException ex) {
			Log.e(TaskDialog.TAG, ex.getMessage());
			Toast.makeText(dialog.context, dialog.context.getString(R.string.error_json), Toast.LENGTH_SHORT).show();
			dialog.setSubmitEnabled(true);
		}
	}
}
