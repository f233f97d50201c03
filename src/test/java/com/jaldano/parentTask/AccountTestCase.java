/*
 * Base for account tests, adding helpers over AppTestCase that read the app's PrefsManager and
 * drive the register screen. register chains them: it starts RegisterActivity, submits the form,
 * waits for MainActivity to be started, reads the stored uid and clears all preferences so the
 * next step starts logged out.
 */
package com.jaldano.parentTask;

import com.jaldano.parentTaskjo.R;

import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsManager;

/** The account screens against the backend stand-in: the preferences they write and the register form. */
abstract class AccountTestCase extends AppTestCase {

    static PrefsManager prefs() {
        // getInstance is called each time, so after resetApp drops the old singleton a test never
        // keeps a stale object.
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
