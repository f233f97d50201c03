/*
 * Receives the QQ SDK's login result and hands it on to the server-side login. onComplete reads
 * msg, access_token, expires_in and openid from the JSON result. Only when the last three are all
 * non-empty does it store the token, give the token and openid to the Tencent instance, and start
 * loginThirdParty. Cancel and error do nothing, and any exception in onComplete is swallowed, so
 * the user stays on the login screen.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.jaldano.parentTask.LoginActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ登录回调
 */
public final class QqLoginListener implements IUiListener {
	/** 登录界面 */
	private LoginActivity activity;

	/**
	 * 构造...
	 * @param	activity		登录界面
	 */
	public QqLoginListener(LoginActivity paramActivity) {
		this.activity = paramActivity;
	}
	
	/** 取消 */
	@Override
	public final void onCancel() {
	}
	
	/**
	 * QQ登录回调事件
	 * @param	response	服务器返回值
	 */
	@Override
	public final void onComplete(Object response) {
		Log.i("LoginActivity", "有数据返回..");
		if (response != null) {
			try {
				// The SDK result is cast to JSONObject; any other type throws and ends in the
				// empty catch.
				JSONObject json = (JSONObject) response;
				String returnlogin = json.getString("msg");
				Log.i("LoginActivity", "msg=" + returnlogin);
				// 用Token保存信息
				String accessToken = json.getString("access_token");
				String expires = json.getString("expires_in");
				String openId = json.getString("openid");
				if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
					// ThirdPartyLoginRequest reads qq_token from these prefs, so it is saved before
					// the server login.
					LoginActivity.getUserPrefs(activity).putString("qq_token", accessToken);
					//设置token到登陆界面的设置中去
					LoginActivity.getTencent(activity).setAccessToken(accessToken, expires);
					//设置OpenId
					LoginActivity.getTencent(activity).setOpenId(openId);
					//服务器端登录处理
					activity.loginThirdParty();
				}
			} catch (Exception e) {
			}
		}
	}
	
	/** 错误 */
	@Override
	public final void onError(UiError paramUiError) {
	}
}
