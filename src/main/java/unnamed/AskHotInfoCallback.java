/*
 * Fills an AskHotInfoDialog from a JSON reply. When flag is "true", the title and content go into
 * the dialog's two text views. Otherwise the reply's error text is toasted, and a parse failure is
 * logged and toasted as the generic JSON error.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热点订阅信息回调
 */
final class AskHotInfoCallback implements ResponseCallback {
	
	/** 热点对话框 */
	private AskHotInfoDialog dialog;
	
	/**
	 * 构造...
	 * @param	dialog		热点对话框
	 */
	AskHotInfoCallback(AskHotInfoDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onResponse(String response) {
		// A missing "content" key throws after the title has already been set, so the title can
		// change while the catch shows the error.
		try {
			//转换成JSON对象
			JSONObject json = new JSONObject(response);
			//判断返回值是否TRUE
			if ("true".equals(json.getString("flag"))) {
				dialog.titleView.setText(json.getString("title"));
				dialog.contentView.setText(json.getString("content"));
			} else {
				//显示返回值错误提示
				Toast.makeText(dialog.context, json.getString("error"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Log.e("AskHotInfoDialog", e.getMessage());
			//显示JSON解析错误
			Toast.makeText(dialog.context, dialog.context.getString(R.string.error_json), Toast.LENGTH_SHORT).show();
		}
	}
}
