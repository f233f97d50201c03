/*
 * Handles the reply to a feedback post. A "true" flag logs a "userFeedback" event, thanks the
 * user, hides the keyboard and closes the dialog. On any other flag the server's "error" is
 * toasted and the dialog stays open with its text. JSON errors are logged and toasted.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户反馈
 */
final class FeedbackSubmitCallback implements ResponseCallback {
	private FeedbackDialog dialog;

    FeedbackSubmitCallback(FeedbackDialog activity) {
        this.dialog=activity;
    }

	@Override
	public final void onResponse(String result) {
		try {
			JSONObject object = new JSONObject(result);
			if("true".equals(object.getString("flag"))){
				MobclickAgent.onEvent(dialog.context,"userFeedback");			
				
				Toast.makeText(dialog.context, "感谢您提交的宝贵意见。", Toast.LENGTH_SHORT).show();
				DialogHelper.hideKeyboard(dialog.context, dialog.keyboardOpen);
				dialog.dismiss();
			}else{
				Toast.makeText(dialog.context, object.getString("error"), Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			Log.e("FeedbackDialog", e.getMessage());
			Toast.makeText(dialog.context, dialog.context.getString(R.string.error_json), Toast.LENGTH_SHORT).show();
		}
	}

}
