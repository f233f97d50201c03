package com.jaldano.parentTask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.jaldano.parentTaskjo.R;

import unnamed.ForgotPwdCloseListener;
import unnamed.SendCodeClickListener;
import unnamed.ResetPwdClickListener;
import unnamed.SmsCountDownTimer;

/**
 * Password reset screen. The listeners get this activity and reach its fields only through the
 * static getters below.
 */
public class ForgotPwdActivity extends Activity {

    private EditText mobileEditText;
    private EditText shortCodeEditText;
    private EditText passwordEditText;
    private Button sendButton;
    private SmsCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pwd);

        // The timer runs for 300000 ms (5 minutes) and ticks every 1000 ms, so it gives 300 ticks
        // per code sent.
        countDownTimer = new SmsCountDownTimer(this, 300000L, 1000L);

        findViewById(R.id.dialog_forgot_close).setOnClickListener(new ForgotPwdCloseListener(this));
        mobileEditText = (EditText) findViewById(R.id.forgot_editText_mobile);
        shortCodeEditText = (EditText) findViewById(R.id.forgot_editText_shortCode);
        passwordEditText = (EditText) findViewById(R.id.forgot_editText_password);
        sendButton = (Button) findViewById(R.id.forgot_button_send);
        sendButton.setOnClickListener(new SendCodeClickListener(this));
        findViewById(R.id.forgot_button_submit).setOnClickListener(new ResetPwdClickListener(this));

    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key code is read from the event, not the keyCode parameter. The first key-down of
        // back switches the screen to login, and then the default back handling still runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            returnToLogin();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 关闭当前Activity返回登录窗口
     */
    public final void returnToLogin() {
        // finish() only marks this screen to close, so the login screen is still started; one
        // that waits below is brought back instead of stacking a second.
        finish();
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * @return 短信发送按钮
     */
    public static Button getSendButton(ForgotPwdActivity activity) {
        return activity.sendButton;
    }

    /**
     * @return 手机号输入框
     */
    public static EditText getMobileEditText(ForgotPwdActivity activity) {
        return activity.mobileEditText;
    }

    /**
     * @return 短信口令输入框
     */
    public static EditText getShortCodeEditText(ForgotPwdActivity activity) {
        return activity.shortCodeEditText;
    }

    /**
     * @return 密码输入框
     */
    public static EditText getPasswordEditText(ForgotPwdActivity activity) {
        return activity.passwordEditText;
    }

    /**
     * @return 短信计时器
     */
    public static SmsCountDownTimer getCountDownTimer(ForgotPwdActivity activity) {
        return activity.countDownTimer;
    }

}
