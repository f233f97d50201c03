/*
 * Click handler that leaves the forgot-password screen by calling its returnToLogin method.
 */
package unnamed;

import android.view.View;

import com.jaldano.parentTask.ForgotPwdActivity;

/**
 * 忘记密码
 */
public final class ForgotPwdCloseListener implements View.OnClickListener {

	/**
	 * Screen whose returnToLogin runs on every click.
	 */
	private ForgotPwdActivity activity;

	public ForgotPwdCloseListener(ForgotPwdActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(View v) {
        activity.returnToLogin();
    }

}
