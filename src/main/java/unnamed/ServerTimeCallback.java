/*
 * Shows the pending date-time picker once the server-time request answers, starting it at
 * CurrentTime only when flag is "true". Every outcome, including bad JSON, still shows the picker,
 * and the touch-listener argument is not kept.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器時間回調
 */
final class ServerTimeCallback implements ResponseCallback {
	/** 设置时间对象 */
	private final DateTimePickerDialog dialog;
	
	/**
	 * 構造...
	 * @param	dialog		设置时间对象
	 */
	ServerTimeCallback(RecommendTimeTouchListener touchListener, DateTimePickerDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onResponse(String response) {
		try {
			// 服务器端主动返回服务器端当前时间
			JSONObject json = new JSONObject(response);
			if ("true".equals(json.getString("flag"))) {
				dialog.setInitialDate(json.getString("CurrentTime"));
				dialog.show();
			} else {
				dialog.show();
			}
		} catch (JSONException e) {
			dialog.show();
		}
	}
}
