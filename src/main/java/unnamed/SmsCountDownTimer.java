/*
 * Countdown for the send-code button. For five minutes it keeps the button unclickable and gray
 * while showing the seconds left, then restores the label, background and clickability.
 */
package unnamed;

import android.os.CountDownTimer;

import com.jaldano.parentTask.ForgotPwdActivity;
import com.jaldano.parentTaskjo.R;

/**
 * 验证码发送按钮的5分钟倒计时
 */
public final class SmsCountDownTimer extends CountDownTimer {

    private ForgotPwdActivity activity;

    public SmsCountDownTimer(ForgotPwdActivity activity, final long millisInFuture, final long countDownInterval) {
        // 5 * 60 * 1000 is 300000 ms, with a tick every 1000 ms.
        super(5 * 60 * 1000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        ForgotPwdActivity.getSendButton(this.activity).setText("发送验证码");
        ForgotPwdActivity.getSendButton(this.activity).setBackgroundResource(R.drawable.login_button);
        ForgotPwdActivity.getSendButton(this.activity).setClickable(true);
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        ForgotPwdActivity.getSendButton(this.activity).setClickable(false); // 防止点击
        ForgotPwdActivity.getSendButton(this.activity).setBackgroundResource(R.drawable.gray_button);
        // Integer division drops the fraction, so for example 299500 ms shows as 299s.
        ForgotPwdActivity.getSendButton(this.activity).setText(millisUntilFinished / 1000 + "s");
    }

}
