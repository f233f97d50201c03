package com.jaldano.parentTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import java.time.Duration;

import com.jaldano.parentTaskjo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Resetting a forgotten password with the SMS code that the backend stand-in makes. */
public class ForgotPwdActivityTest extends AccountTestCase {

    /**
     * Waits through waitFor until the latest toast reads exactly this text. It is used for toasts
     * that appear only after a server answer; emptyFieldsAreRefused reads its toasts at once
     * instead.
     */
    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** From the login screen; send the code, reset with it, then log in with the new password. */
    @Test
    public void resetWithSmsCodeThenLogIn() {
        register(MOBILE, PASSWORD, "");
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.forgot_button);
        // opened checks that the login screen asked for ForgotPwdActivity and hands back that
        // intent, which start then launches, so the reset screen gets the same extras it would on
        // a device.
        ForgotPwdActivity activity = start(ForgotPwdActivity.class, opened(login, ForgotPwdActivity.class));
        type(activity, R.id.forgot_editText_mobile, MOBILE);
        tap(activity, R.id.forgot_button_send);
        Button send = (Button) activity.findViewById(R.id.forgot_button_send);
        // Right after sending, the button stops taking taps and shows a countdown made of digits
        // followed by s, for example "12s", which the pattern accepts.
        assertFalse(send.isClickable());
        assertTrue(send.getText().toString().matches("\\d+s"));
        toast("短信将在5分钟内到达，请稍候...");
        // Five minutes of fake main-looper time run the countdown out. After that the button shows
        // its send label and takes taps again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isClickable());
        type(activity, R.id.forgot_editText_shortCode, server.accounts.smsCode(MOBILE));
        type(activity, R.id.forgot_editText_password, "newpass");
        tap(activity, R.id.forgot_button_submit);
        toast("已完成密码修改！");
        // isFinishing shows that the activity closed itself after the successful reset.
        assertTrue(activity.isFinishing());

        login = start(LoginActivity.class);
        type(login, R.id.account, MOBILE);
        type(login, R.id.password, "newpass");
        tap(login, R.id.sign_in_button);
        opened(login, MainActivity.class);
    }

    /** Each empty field is refused before anything is sent. */
    @Test
    public void emptyFieldsAreRefused() {
        // No account is registered because every check here fails before any request is made.
        ForgotPwdActivity activity = start(ForgotPwdActivity.class);
        tap(activity, R.id.forgot_button_send);
        assertEquals("您的手机号还没输入哦", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.forgot_button_send).isClickable());
        tap(activity, R.id.forgot_button_submit);
        // Submit with every field empty still reports the mobile first. Validation therefore runs
        // mobile, code, password in that order and stops at the first empty field.
        assertEquals("您的手机号还没输入哦", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.forgot_editText_mobile, MOBILE);
        tap(activity, R.id.forgot_button_submit);
        assertEquals("验证码还没输入哦", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.forgot_editText_shortCode, "123456");
        tap(activity, R.id.forgot_button_submit);
        assertEquals("您的新密码还没填哦", ShadowToast.getTextOfLatestToast());
    }

    /** A code other than the one sent is refused and the password stays. */
    @Test
    public void wrongCodeIsRefused() {
        String uid = register(MOBILE, PASSWORD, "");
        ForgotPwdActivity activity = start(ForgotPwdActivity.class);
        type(activity, R.id.forgot_editText_mobile, MOBILE);
        tap(activity, R.id.forgot_button_send);
        toast("短信将在5分钟内到达，请稍候...");
        // Picks a six-digit code that surely differs from the real one: if the real code happens
        // to be 000000, 111111 is used instead.
        String wrong = server.accounts.smsCode(MOBILE).equals("000000") ? "111111" : "000000";
        type(activity, R.id.forgot_editText_shortCode, wrong);
        type(activity, R.id.forgot_editText_password, "newpass");
        tap(activity, R.id.forgot_button_submit);
        toast("验证码不正确");
        assertFalse(activity.isFinishing());
        assertEquals(PASSWORD, server.user(uid).password);
    }
}
