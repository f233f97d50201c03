/*
 * Logs whether the server accepted the device's push token update, based on the reply's flag.
 * Malformed JSON is only logged.
 */
package unnamed;

import android.util.Log;

import com.jaldano.parentTask.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新Umeng token
 */
final class UmengTokenCallback implements ResponseCallback {
	/**
	 * The thread argument is not stored or used.
	 */
	UmengTokenCallback(DeviceTokenThread inst) {

	}

	@Override
	public final void onResponse(String data) {
		try {
			JSONObject result = new JSONObject(data);
			// A missing flag key throws and is logged as an error, like malformed JSON.
			if ("true".equals(result.getString("flag"))) {
				Log.i(MainActivity.getTag(),
						"umeng_token 更新成功");
			} else {
				Log.i(MainActivity.getTag(),
						"umeng_token 更新失败");

			}
		} catch (JSONException e) {
			Log.e(MainActivity.getTag(),
					e.getMessage());

		}
		
	}

}
