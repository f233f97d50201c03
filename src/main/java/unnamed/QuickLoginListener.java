package unnamed;

import android.view.View;

import com.jaldano.parentTask.LoginActivity;

/**
 * 快速登录点击事件
 */
public final class QuickLoginListener implements View.OnClickListener {
	/** 登录界面 */
	private LoginActivity activity;
	
	/**
	 * 构造...
	 * @param	activity		登录界面
	 */
	public QuickLoginListener(LoginActivity paramActivity) {
		this.activity = paramActivity;
	}
	
	/**
	 * 快速登录
	 * @param	view	按钮控件
	 */
	@Override
	public final void onClick(View view) {
		// Delegates to the screen's static loginWithWeChat; the clicked view is not used.
		LoginActivity.loginWithWeChat(activity);
	}
}
