/*
 * Fills an ExpertInfoDialog from the expert-detail JSON reply. Name and description go into its
 * text views, and the photo path is joined to the server base URL and loaded into headImage by
 * ImageLoadTask. A flag other than "true" toasts the server error; JSON errors are logged and
 * toasted.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取专家详情
 */
final class ExpertInfoCallback implements ResponseCallback {
	private ExpertInfoDialog dialog;

    ExpertInfoCallback(ExpertInfoDialog activity) {
        this.dialog=activity;
    }

	@Override
	public final void onResponse(String result) {
		try {
			JSONObject object = new JSONObject(result);
			if("true".equals(object.getString("flag"))){

				dialog.nameView.setText(object.getString("name"));
            	dialog.infoView.setText(object.getString("description"));
            	// For a server string S and a "url" value P, the address becomes "S/P".
            	new ImageLoadTask(dialog.context, dialog.headImage).execute(new String[]{
            			String.format("%s/%s", dialog.context.getString(R.string.url_server),object.getString("url"))
            		});
			}else{
				Toast.makeText(dialog.context, object.getString("error"), Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			Log.e("ExpertInfoDialog", e.getMessage());
			Toast.makeText(dialog.context, dialog.context.getString(R.string.error_json), Toast.LENGTH_SHORT).show();
		}
	}

}
