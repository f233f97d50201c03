package unnamed;

import android.view.View;

import com.jaldano.parentTask.LoginActivity;

/**
 * 登录按钮点击事件
 */
public final class LoginButtonListener implements View.OnClickListener {
	/** 登录界面 */
	private LoginActivity activity;

	/**
	 * 构造...
	 * @param	activity		登录界面
	 */
	public LoginButtonListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 一键登录事件
	 * @param	v		源控件 
	 */
	@Override
	public final void onClick(View v) {
		// Hands the click straight to the screen; the clicked view is ignored.
		activity.attemptLogin();
	}
}
