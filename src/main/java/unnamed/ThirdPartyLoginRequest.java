/*
 * Builds the form parameters for a third-party login request sent through StringRequest. getParams
 * reads the stored QQ and WeChat tokens from the login screen's user preferences each time it is
 * called and sends whichever are present, so both can go out in one request.
 */
package unnamed;

import android.util.Log;

import com.jaldano.parentTask.LoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方登录参数发送类
 */
public final class ThirdPartyLoginRequest extends StringRequest {
	/** 登录界面 */
	private LoginActivity activity;
	
	/**
	 * 构造新对像
	 * @param	url				连接地址
	 * @param	listener		成功回调事件
	 * @param	errorListener	错误回调事件
	 */
	public ThirdPartyLoginRequest(LoginActivity activity,
			int method, String url,
			ObjectResponseListener listener,
			ErrorCallback errorListener) {
		// Only the screen is kept, to read stored tokens; the other arguments go straight up.
		super(1, url, listener, errorListener);
		this.activity = activity;
	}
	
	/**
	 * 登录请求参数
	 * @return	参数表
	 */
	@Override
	protected final Map getParams() {
		HashMap localHashMap = new HashMap();
		// Read at parameter time rather than in the constructor, so a token saved after the
		// request is built is still sent.
		String qqToken = LoginActivity.getUserPrefs(activity).getString("qq_token", null);
		// An empty or missing token adds no key, so with neither token stored the map is empty.
		if (qqToken != null && qqToken.length() > 0) {
			localHashMap.put("qqKey", qqToken);
		}
		String wxToken = LoginActivity.getUserPrefs(activity).getString("wx_token", null);
		if (wxToken != null && wxToken.length() > 0) {
			localHashMap.put("wxKey", wxToken);
		}
		//只记录参数名，不记录令牌
		Log.i("LoginActivity", localHashMap.keySet().toString());
		// Only the key names are logged above, so tokens never reach the log.
		return localHashMap;
	}
}
