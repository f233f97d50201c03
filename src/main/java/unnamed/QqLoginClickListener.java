package unnamed;

import android.view.View;

import com.jaldano.parentTask.LoginActivity;

/**
 * QQ登录按钮
 */
public final class QqLoginClickListener implements View.OnClickListener {
	/** 登录界面 */
	private LoginActivity activity;
	
	/**
	 * 构造...
	 * @param	activity		登录界面
	 */
	public QqLoginClickListener(LoginActivity activity) {
		// Holds the screen whose static loginQq runs on every tap of the QQ button.
		this.activity = activity;
	}
	
	/**
	 * 登录按钮点击事件
	 * @param	view	按钮控件
	 */
	@Override
	public final void onClick(View v) {
		//进行QQ登录
		LoginActivity.loginQq(activity);
	}
}
