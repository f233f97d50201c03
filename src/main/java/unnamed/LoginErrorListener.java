/*
 * Error callback for the login request: any request error marks the password field with the
 * generic login error and then calls hideProgress with false.
 */
package unnamed;

import com.jaldano.parentTask.LoginActivity;
import com.jaldano.parentTaskjo.R;

/**
 * 登录请求出错时的处理
 */
public final class LoginErrorListener implements ErrorCallback {

    private LoginActivity activity;

    public LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onErrorResponse(final RequestError error) {
        LoginActivity.getPasswordEditText(this.activity).setError(this.activity.getString(R.string.error_login));
        LoginActivity.hideProgress(this.activity, false);
    }
}
