/*
 * Click handler that requests an SMS code for the entered mobile number. It starts the activity's
 * countdown timer and posts the number with a fixed tid of "1" to url_smsSend;
 * SendCodeResponseListener handles the reply.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jaldano.parentTask.ForgotPwdActivity;
import com.jaldano.parentTaskjo.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码，发送短信验证码
 */
public final class SendCodeClickListener implements View.OnClickListener {

	ForgotPwdActivity activity;

	public SendCodeClickListener(ForgotPwdActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(final View v) {
        if (!ForgotPwdActivity.getMobileEditText(this.activity).getText().toString().isEmpty()) {
            // The timer starts before the request is sent, so the countdown runs whatever the
            // server replies.
            ForgotPwdActivity.getCountDownTimer(this.activity).start();
			final Map pmap = new HashMap<String, String>();
			pmap.put("mobile", ForgotPwdActivity.getMobileEditText(this.activity).getText().toString());
			pmap.put("tid", "1");
			final SendCodeResponseListener responseListener = new SendCodeResponseListener(this);
			final HttpRequest httpRequest = new HttpRequest("POST", pmap, responseListener);
			httpRequest.send(this.activity.getString(R.string.url_smsSend));
        } else {
            Toast.makeText(this.activity, "您的手机号还没输入哦", Toast.LENGTH_SHORT).show();
        }
    }

}
