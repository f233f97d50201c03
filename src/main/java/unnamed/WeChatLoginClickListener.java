/*
 * Click listener holding the login screen it was built with; every click, from any view it is set
 * on, starts WeChat login for that screen.
 */
package unnamed;

import android.view.View;

import com.jaldano.parentTask.LoginActivity;

/**
 * 微信登录点击事件
 */
public final class WeChatLoginClickListener implements View.OnClickListener {
	/** 登录界面 */
	private LoginActivity activity;
	
	/**
	 * 构造...
	 * @param	activity		登录界面
	 */
	public WeChatLoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 微信登录
	 * @param	view	按钮控件
	 */
	@Override
	public final void onClick(View view) {
		// Delegates to the screen's static loginWithWeChat; the clicked view is not used.
		LoginActivity.loginWithWeChat(activity);
	}
}
