/*
 * Handles the server reply to a question sent from AskExpertDialog. On flag "true" it runs the
 * dialog's callback, hides the keyboard and dismisses; otherwise it shows the error and turns
 * submit back on so the user can retry.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import org.json.JSONException;
import org.json.JSONObject;

final class AskSubmitResponseHandler implements ResponseCallback {

	AskSubmitResponseHandler(AskExpertDialog dialog) {
		this.dialog = dialog;
	}
	
	private AskExpertDialog dialog;

	@Override
	public final void onResponse(String result) {
		try {
			System.out.println("ask handle:"+result);
			JSONObject json = new JSONObject(result);
			if("true".equals(json.getString("flag"))) {
				dialog.callback.onAction();
				DialogHelper.hideKeyboard(dialog.context, dialog.keyboardOpen);
				dialog.dismiss();
			} else {
				// If the error key is missing, getString throws JSONException, and the catch below
				// shows the generic JSON message instead.
				Toast.makeText(dialog.context, json.getString("error"), Toast.LENGTH_SHORT).show();
				dialog.setSubmitEnabled(true);
			}
		} catch (JSONException e) {
			Log.e("AskDialog", e.getMessage());
			Toast.makeText(dialog.context, dialog.context.getString(R.string.error_json), Toast.LENGTH_SHORT).show();
			dialog.setSubmitEnabled(true);
		}
	}

}
