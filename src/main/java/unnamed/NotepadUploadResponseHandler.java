/*
 * Handles the reply to a notepad submission from NotepadEditActivity. On flag "true" it shows a
 * success toast, logs an addNotepad event and calls returnToNotepad. Submit is re-enabled after
 * both flag outcomes and after a JSON parse failure.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTask.activity.NotepadEditActivity;
import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotepadUploadResponseHandler implements ResponseCallback {

	private NotepadEditActivity activity;

	public NotepadUploadResponseHandler(NotepadEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String responseString) {
		System.out.println("image update:" + responseString);
		try {
			JSONObject json = new JSONObject(responseString);
			if ("true".equals(json.getString("flag"))) {
				Toast.makeText(activity, "成功提交！", Toast.LENGTH_SHORT).show();
				MobclickAgent.onEvent(activity, "addNotepad");
				
				activity.returnToNotepad();
			}
			
			// Reached for both flag outcomes; a reply whose flag is not "true" shows no message
			// and only turns submit back on.
			activity.setSubmitEnabled(true);
			
		} catch (JSONException e) {
			Log.e("NotepadEditActivity", e.getMessage());
			Toast.makeText(activity,
					activity.getString(R.string.error_json),
					Toast.LENGTH_SHORT).show();
			activity.setSubmitEnabled(true);
		}
	}
}
