/*
 * Exercises the login screen under Robolectric. It covers password login, field validation,
 * automatic login from saved preferences, QQ and WeChat identities that either register a new
 * account or bind an existing one, and the menu link to password reset. Accounts are made and
 * saved state is read through the inherited helpers register, logIn, prefs and server. Each test
 * passes by checking, through opened, which activity the screen asked to start. prefs().clearAll()
 * wipes the saved login, so the next LoginActivity cannot log in by itself and must take the
 * button path.
 */
package com.jaldano.parentTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jaldano.parentTaskjo.R;

import org.junit.Test;

/** The login screen against the backend stand-in. */
public class LoginActivityTest extends AccountTestCase {

    /** The right password stores the answer and opens the main screen. */
    @Test
    public void passwordLoginOpensMainScreen() {
        String uid = register(MOBILE, PASSWORD, "");
        opened(logIn(MOBILE, PASSWORD), MainActivity.class);
        assertEquals(uid, prefs().getString("uid", ""));
        assertEquals(MOBILE, prefs().getString("account", ""));
        assertEquals("豆豆", prefs().getString("nickName", ""));
        // A successful login sets firstLoginStatus to true. WelcomeActivityTest uses the same key
        // to send later starts to the login screen.
        assertTrue(prefs().getBoolean("firstLoginStatus", false));
    }

    /**
     * With both fields empty, each gets the required error and focus goes to the account field. No
     * activity is started, so this validation happens before any request.
     */
    @Test
    public void emptyFieldsAreRequired() {
        LoginActivity activity = logIn("", "");
        EditText account = (EditText) activity.findViewById(R.id.account);
        EditText password = (EditText) activity.findViewById(R.id.password);
        assertEquals(activity.getString(R.string.error_field_required), String.valueOf(account.getError()));
        assertEquals(activity.getString(R.string.error_field_required), String.valueOf(password.getError()));
        assertTrue(account.hasFocus());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordIsRefused() {
        register(MOBILE, PASSWORD, "");
        LoginActivity activity = logIn(MOBILE, "wrong");
        EditText password = (EditText) activity.findViewById(R.id.password);
        waitFor(() -> password.getError() != null);
        assertEquals(activity.getString(R.string.error_incorrect_password), password.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** After a login, the next start logs in by itself with the saved account and password. */
    @Test
    public void savedAccountLogsInByItself() {
        register(MOBILE, PASSWORD, "");
        opened(logIn(MOBILE, PASSWORD), MainActivity.class);
        // The second start gets no typed input. Reaching MainActivity shows that the account and
        // password saved by the first login were used.
        opened(start(LoginActivity.class), MainActivity.class);
    }

    /**
     * An unknown QQ identity registers in third-party mode; the saved token then logs in by
     * itself, and after logging out the QQ button finds the bound identity again.
     */
    @Test
    public void qqIdentityRegistersThenLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.login_qq_btn);
        // An unknown QQ identity makes the login screen open RegisterActivity with the extra
        // isThird set to "y". In that mode the mobile layout is hidden.
        Intent third = opened(login, RegisterActivity.class);
        assertEquals("y", third.getStringExtra("isThird"));
        RegisterActivity register = start(RegisterActivity.class, third);
        assertEquals(View.GONE, register.findViewById(R.id.reg_mobile_layout).getVisibility());
        // In this mode registration goes through with only the birthday filled.
        type(register, R.id.reg_editText_birthday, "2012-03-05");
        tap(register, R.id.reg_button_step3);
        assertTrue(opened(register, MainActivity.class).getBooleanExtra("isNewUser", false));
        String uid = prefs().getString("uid", "");
        // The QQ key stored on the new account matches the token saved locally. The start that
        // follows shows that this saved token is enough to log in by itself.
        assertEquals(prefs().getString("qq_token", ""), server.user(uid).qqKey);

        opened(start(LoginActivity.class), MainActivity.class);

        prefs().clearAll();
        login = start(LoginActivity.class);
        tap(login, R.id.login_qq_btn);
        opened(login, MainActivity.class);
        assertEquals(uid, prefs().getString("uid", ""));
    }

    /** The same with WeChat; the saved wx_token logs in by itself. */
    @Test
    public void weChatIdentityRegistersThenLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.login_wx_btn);
        RegisterActivity register = start(RegisterActivity.class, opened(login, RegisterActivity.class));
        type(register, R.id.reg_editText_birthday, "2012-03-05");
        tap(register, R.id.reg_button_step3);
        opened(register, MainActivity.class);
        String uid = prefs().getString("uid", "");
        assertEquals(prefs().getString("wx_token", ""), server.user(uid).wxKey);

        opened(start(LoginActivity.class), MainActivity.class);
        assertEquals(uid, prefs().getString("uid", ""));
    }

    /** "Already registered" logs in with account and password and binds the WeChat identity to it. */
    @Test
    public void alreadyRegisteredBindsIdentity() {
        String uid = register(MOBILE, PASSWORD, "");
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.login_wx_btn);
        RegisterActivity register = start(RegisterActivity.class, opened(login, RegisterActivity.class));
        // The already-registered button sends the user back to LoginActivity in bind mode. There
        // the sign-in button shows the second register label and the third-party buttons are
        // hidden.
        tap(register, R.id.reg_btn_registered);
        Intent bind = opened(register, LoginActivity.class);
        login = start(LoginActivity.class, bind);
        assertEquals(login.getString(R.string.action_sign_in_register2), ((Button) login.findViewById(R.id.sign_in_button)).getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.login_third_layout).getVisibility());
        type(login, R.id.account, MOBILE);
        type(login, R.id.password, PASSWORD);
        tap(login, R.id.sign_in_button);
        opened(login, MainActivity.class);

        // After clearing, the WeChat button alone reaches the main screen as the account
        // registered first, proving the identity was bound to it.
        prefs().clearAll();
        login = start(LoginActivity.class);
        tap(login, R.id.login_wx_btn);
        opened(login, MainActivity.class);
        assertEquals(uid, prefs().getString("uid", ""));
    }

    /** The menu's forgot password opens the reset screen. */
    @Test
    public void menuOpensForgotPassword() {
        LoginActivity activity = start(LoginActivity.class);
        // The menu item is clicked through the activity's shadow, so no real menu has to be
        // inflated and opened.
        shadowOf(activity).clickMenuItem(R.id.action_forgot_password);
        opened(activity, ForgotPwdActivity.class);
    }
}
