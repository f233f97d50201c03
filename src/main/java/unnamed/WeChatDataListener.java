/*
 * Second step of WeChat login: receives the platform info after authorisation. With status 200 and
 * a non-null map, it stores the openid as wx_token and calls loginThirdParty. Any other result
 * logs the status and toasts the network error.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTask.LoginActivity;
import com.jaldano.parentTaskjo.R;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;

import java.util.Map;

/**
 * 微信数据回调
 */
final class WeChatDataListener implements UMDataListener {
	/** 微信授权后回调 */
	private WeChatAuthListener authListener;

	/**
	 * 构造..
	 * @param	authListener	微信授权事件
	 */
	WeChatDataListener(WeChatAuthListener authListener) {
		this.authListener = authListener;
	}
	
	@Override
	public final void onComplete(int status, @SuppressWarnings("rawtypes") Map info) {
		if (status == 200 && info != null) {
			// 将获取weixin_token保存起来，用于登录
	        String wxToken = info.get("openid").toString();
	        // Saved before loginThirdParty, since ThirdPartyLoginRequest reads wx_token from these
	        // prefs.
	        LoginActivity.getUserPrefs(authListener.activity).putString("wx_token", wxToken);
	        authListener.activity.loginThirdParty();
		} else {
			Log.d("TestData", "发生错误：" + status);
			Toast.makeText(authListener.activity, authListener.activity.getString(R.string.error_net), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onStart() {
		// Shown when the info request starts, before onComplete arrives.
		Toast.makeText(authListener.activity, "获取平台数据开始...",
				Toast.LENGTH_SHORT).show();
	}

}
