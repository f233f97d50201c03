/*
 * Compares the server's "version" from the update-check JSON with the app's version code. It
 * starts UpdateChecker.checkUpdate only when the server number is strictly greater; an equal or
 * lower version is just logged.
 */
package unnamed;

import android.util.Log;

import com.jaldano.parentTask.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动更新检测回调
 */
public final class UpdateCheckCallback implements ResponseCallback {
	/** 当前页面 */
	private MainActivity activity;
	
	/**
	 * 构造...
	 * @param	activity		页面
	 */
	public UpdateCheckCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResponse(String response) {
		try {
			//转换成JSON对象
			JSONObject json = new JSONObject(response);
			//当前程序版本
			int localVersion = MainActivity.getVersionCodeOf(activity, activity);
			// 服务端版本
			int serverVersion = Integer.valueOf(json.getString("version"));
			if (serverVersion > localVersion) {
				// 需要更新
				(new UpdateChecker(activity)).checkUpdate();
			} else {
				//调试记录当前程序已是最新版本
				Log.i(MainActivity.getTag(), "当前版本已是最新，无需更新！");
			}
		} catch (JSONException e) {
			// Missing or malformed JSON is only logged, and no update prompt follows.
			Log.e(MainActivity.getTag(), "自动更新出错，" + e.getMessage());
		}
	}
}
