package unnamed;

import android.view.View;

import com.jaldano.parentTask.LoginActivity;

/**
 * 登录提交按钮
 */
public final class LoginSubmitListener implements View.OnClickListener {
	/** 登录界面 */
	private LoginActivity activity;
	
	/**
	 * 构造...
	 * @param	activity		登录界面
	 */
	public LoginSubmitListener(LoginActivity paramActivity) {
		// Holds the screen whose static loginQq runs on every tap of the QQ button.
		this.activity = paramActivity;
	}
	
	/**
	 * 登录按钮点击事件
	 * @param	view	按钮控件
	 */
	@Override
	public final void onClick(View v) {
		//进行登录提交动作
		LoginActivity.loginQq(activity);
	}
}
