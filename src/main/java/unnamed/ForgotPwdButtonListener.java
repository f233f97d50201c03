/*
 * Click handler on the login screen. It logs the tap, finishes login and opens the forgot-password
 * screen, which takes login's place rather than stacking above it.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.jaldano.parentTask.ForgotPwdActivity;
import com.jaldano.parentTask.LoginActivity;

/**
 * 忘记密码回调事件
 */
public final class ForgotPwdButtonListener implements View.OnClickListener {
	/** 登录界面 */
	private LoginActivity activity;

	/**
	 * 构造...
	 * @param	activity		登录界面
	 */
	public ForgotPwdButtonListener(LoginActivity activity) {
		// The same screen is both finished and used as the Intent's context.
		this.activity = activity;
	}

	/**
	 * 忘记密码点击切换事件
	 * @param	v		源控件 
	 */
	@Override
	public final void onClick(View v) {
		//调试
		Log.v("LoginActivity", "forgot");
		//关闭当前页面
		activity.finish();
		//页面初始化
		Intent localIntent = new Intent();
		// finish() only schedules closing, so the login screen can still start the forgot-password
		// screen after it.
		localIntent.setClass(activity, ForgotPwdActivity.class);
		//显示忘记密码页签
		activity.startActivity(localIntent);
	}
}
