package unnamed;

import com.jaldano.parentTask.LoginActivity;
import com.jaldano.parentTaskjo.R;

/**
 * 登录请求出错时的处理
 */
public final class LoginErrorListener implements s {

    private LoginActivity activity;

    public LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void a(final y error) {
        LoginActivity.getPasswordInput(this.activity).setError(this.activity.getString(R.string.error_login));
        LoginActivity.setLoading(this.activity, false);
    }
}
