package com.jaldano.parentTask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsManager;

/** The account screens against the backend stand-in: typing, tapping, and following the screens they open. */
abstract class AccountTestCase extends AppTestCase {

    static final String MOBILE = "13800000001";
    static final String PASSWORD = "secret1";

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen that the activity starts next, checks its class and hands it back. */
    static Intent opened(Activity activity, Class<? extends Activity> type) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Types account and password on the login screen and taps sign in. */
    static LoginActivity logIn(String account, String password) {
        LoginActivity activity = start(LoginActivity.class);
        type(activity, R.id.account, account);
        type(activity, R.id.password, password);
        tap(activity, R.id.sign_in_button);
        return activity;
    }

    static PrefsManager prefs() {
        return PrefsManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Fills the register form (normal mode shows mobile and password) and submits it. */
    static void submitRegistration(RegisterActivity activity, String mobile, String password, String code) {
        type(activity, R.id.reg_editText_birthday, "2012-03-05");
        type(activity, R.id.reg_editText_nickname, "豆豆");
        type(activity, R.id.reg_editText_mobile, mobile);
        type(activity, R.id.reg_editText_password, password);
        type(activity, R.id.reg_editText_invitationCode, code);
        tap(activity, R.id.reg_button_step3);
    }

    /** Registers an account through the register screen, then logs out (clears the preferences); returns its uid. */
    String register(String mobile, String password, String code) {
        RegisterActivity activity = start(RegisterActivity.class);
        submitRegistration(activity, mobile, password, code);
        opened(activity, MainActivity.class);
        String uid = prefs().getString("uid", "");
        prefs().clearAll();
        return uid;
    }
}
