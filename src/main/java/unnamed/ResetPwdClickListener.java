/*
 * Click handler for saving a new password. It checks the mobile, code and new password fields in
 * that order, toasts about the first empty one, and otherwise posts all three to url_forgot. The
 * reply goes to ResetPwdResponseListener, which reaches the activity through this listener's
 * package-visible field.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jaldano.parentTask.ForgotPwdActivity;
import com.jaldano.parentTaskjo.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户输完在新密码之后，点击[保存新密码]
 */
public final class ResetPwdClickListener implements View.OnClickListener {

	/**
	 * Package-visible so ResetPwdResponseListener can show toasts on this activity and finish it.
	 */
	ForgotPwdActivity activity;

	public ResetPwdClickListener(ForgotPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Only emptiness is checked; whitespace-only input passes and is sent as is.
		if (ForgotPwdActivity.getMobileEditText(this.activity).getText().toString().isEmpty()) {
            Toast.makeText(this.activity, "您的手机号还没输入哦", Toast.LENGTH_SHORT).show();
		} else if (ForgotPwdActivity.getShortCodeEditText(this.activity).getText().toString().isEmpty()) {
            Toast.makeText(this.activity, "验证码还没输入哦", Toast.LENGTH_SHORT).show();
		} else if (ForgotPwdActivity.getPasswordEditText(this.activity).getText().toString().isEmpty()) {
            Toast.makeText(this.activity, "您的新密码还没填哦", Toast.LENGTH_SHORT).show();
		} else {
			final Map pmap = new HashMap<String, String>();
			pmap.put("mobile", ForgotPwdActivity.getMobileEditText(this.activity).getText().toString());
			pmap.put("code", ForgotPwdActivity.getShortCodeEditText(this.activity).getText().toString());
			pmap.put("newPwd", ForgotPwdActivity.getPasswordEditText(this.activity).getText().toString());
			final ResetPwdResponseListener reponseListener = new ResetPwdResponseListener(this);
			final HttpRequest httpRequest = new HttpRequest("POST", pmap, reponseListener);
			httpRequest.send(this.activity.getString(R.string.url_forgot));
		}
	}

}
