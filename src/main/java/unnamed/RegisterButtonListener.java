/*
 * Click handler on the login screen. It logs the tap, finishes login and opens the register
 * screen, which takes login's place rather than stacking above it.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.jaldano.parentTask.LoginActivity;
import com.jaldano.parentTask.RegisterActivity;

/**
 * 注册点击事件
 */
public final class RegisterButtonListener implements View.OnClickListener {
	/** 登录界面 */
	private LoginActivity activity;

	/**
	 * 构造...
	 * @param	activity		登录界面
	 */
	public RegisterButtonListener(LoginActivity activity) {
		// The same screen is both finished and used as the Intent's context.
		this.activity = activity;
	}

	/**
	 * 注册按钮点击切换事件切换
	 * @param	v		源控件 
	 */
	@Override
	public final void onClick(View v) {
		//调试
		Log.v("LoginActivity", "register");
		//关闭当前页面
		activity.finish();
		//注册页面初始化
		Intent localIntent = new Intent();
		// finish() only schedules closing, so the login screen can still start the register screen
		// right after.
		localIntent.setClass(activity, RegisterActivity.class);
		//显示注册页签
		activity.startActivity(localIntent);
	}
}
