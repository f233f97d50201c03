/*
 * When the third-party login request fails, puts the login error message on the password field and
 * calls hideProgress with false to show the login form again.
 */
package unnamed;

import com.jaldano.parentTask.LoginActivity;
import com.jaldano.parentTaskjo.R;

/**
 * 第三方登录错误回调
 */
public final class ThirdPartyLoginErrorListener implements ErrorCallback {
	/** 登录界面 */
	private LoginActivity activity;
	
	/**
	 * 构造...
	 * @param	activity		登录界面
	 */
	public ThirdPartyLoginErrorListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 服务器访问错误事件
	 * @param	error		错误消息
	 */
	@Override
	public final void onErrorResponse(RequestError error) {
		//提示用户错误
        LoginActivity.getPasswordEditText(activity).setError(activity.getString(R.string.error_login));
		//显示登录界面
		LoginActivity.hideProgress(activity, false);
	}
}
