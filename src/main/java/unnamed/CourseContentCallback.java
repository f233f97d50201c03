/*
 * Fills an open CourseContentDialog from a JSON detail reply. When "flag" is "true" it sets the
 * age and week label, the title and the HTML body; on any other flag it toasts the server's
 * "error" text. Malformed JSON or a missing key ends in a log entry and a generic error toast.
 */
package unnamed;

import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取课程详情
 */
final class CourseContentCallback implements ResponseCallback {
	private CourseContentDialog dialog;

    CourseContentCallback(CourseContentDialog activity) {
        this.dialog=activity;
    }

	@Override
	public final void onResponse(String result) {
		System.out.println(result);
		try {
			JSONObject object = new JSONObject(result);
			// Only the exact string "true" counts as success; any other flag value takes the error
			// branch.
			if("true".equals(object.getString("flag"))){
				
				//设置主要内容
				dialog.labelView.setText(String.format("%s岁  第%s周", object.getString("ageNum"),object.getString("week")));
				dialog.titleView.setText(object.getString("title"));
				dialog.contentView.setBackgroundColor(Color.TRANSPARENT);//背景透明
				dialog.contentView.getSettings().setDefaultTextEncodingName("UTF-8");//默认的字符编码
				
				// The charset named in the MIME type, together with the default encoding set just
				// above, governs how the HTML body's text is decoded.
				dialog.contentView.loadData(object.getString("content"), "text/html; charset=UTF-8", null);//这种写法可以正确解码
				dialog.contentView.reload();
				
			}else{
				Toast.makeText(dialog.context, object.getString("error"), Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			Log.e("CourseContentDialog", e.getMessage());
			Toast.makeText(dialog.context, dialog.context.getString(R.string.error_json), Toast.LENGTH_SHORT).show();
		}
	}

}
