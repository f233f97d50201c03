package com.jaldano.parentTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.jaldano.parentTaskjo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.User;

/** Registering a new account against the backend stand-in. */
public class RegisterActivityTest extends AccountTestCase {

    /** From the login screen; birthday from the picker; the new account is logged in as a new user. */
    @Test
    public void registerLogsInAsNewUser() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.register_button);
        RegisterActivity activity = start(RegisterActivity.class, opened(login, RegisterActivity.class));
        tap(activity, R.id.reg_editText_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March and the field should read
        // 2012-03-05.
        picker.updateDate(2012, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so the click's effect reaches the field before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2012-03-05", ((EditText) activity.findViewById(R.id.reg_editText_birthday)).getText().toString());
        tap(activity, R.id.female);
        tap(activity, R.id.mother);
        type(activity, R.id.reg_editText_nickname, "豆豆");
        type(activity, R.id.reg_editText_mobile, MOBILE);
        type(activity, R.id.reg_editText_password, PASSWORD);
        tap(activity, R.id.reg_button_step3);

        assertTrue(opened(activity, MainActivity.class).getBooleanExtra("isNewUser", false));
        User user = server.user(prefs().getString("uid", ""));
        assertEquals(MOBILE, user.account);
        // The female and mother radio buttons are stored as 女 and 母亲.
        assertEquals("女", user.gender);
        assertEquals("母亲", user.relation);
        assertEquals("2012-03-05 00:00:00", user.birthday);
        assertEquals(0, user.points);
        assertEquals(PASSWORD, prefs().getString("password", ""));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RegisterActivity")) {
            // Passing the log message as the assertion text shows which line leaked the value.
            assertFalse(item.msg, item.msg.contains(PASSWORD) || item.msg.contains(MOBILE));
        }
    }

    /** Only the first failing field gets its message, and nothing is sent. */
    @Test
    public void eachFieldIsValidated() {
        RegisterActivity activity = start(RegisterActivity.class);
        // Each assertError taps step 3 once, so the order of the calls follows the order in which
        // the activity checks fields. That order is birthday, mobile presence, password, mobile
        // length, then invitation code length.
        assertError(activity, R.id.reg_editText_birthday, R.string.reg_error_birthday);
        type(activity, R.id.reg_editText_birthday, "2012-03-05");
        assertError(activity, R.id.reg_editText_mobile, R.string.reg_error_mobile);
        // Ten digits pass the presence check but fail the length check, which comes only after the
        // password check.
        type(activity, R.id.reg_editText_mobile, "1380000000");
        assertError(activity, R.id.reg_editText_password, R.string.reg_error_password);
        type(activity, R.id.reg_editText_password, PASSWORD);
        assertError(activity, R.id.reg_editText_mobile, R.string.reg_error_length_mobile);
        type(activity, R.id.reg_editText_mobile, MOBILE);
        type(activity, R.id.reg_editText_invitationCode, "12345");
        // A five-digit invitation code gets the same message as a mobile of the wrong length.
        assertError(activity, R.id.reg_editText_invitationCode, R.string.reg_error_length_mobile);
        // The button is still enabled because every refusal happened before anything was sent.
        assertTrue(activity.findViewById(R.id.reg_button_step3).isEnabled());
    }

    private static void assertError(RegisterActivity activity, int field, int message) {
        tap(activity, R.id.reg_button_step3);
        EditText view = (EditText) activity.findViewById(field);
        assertEquals(activity.getString(message), String.valueOf(view.getError()));
        // Clearing the error ensures that the next call reads only a message set by its own tap.
        view.setError(null);
    }

    /** Registering with an inviter's mobile credits the inviter; the new account starts with none. */
    @Test
    public void inviterIsCredited() {
        String inviter = register(MOBILE, PASSWORD, "");
        String invited = register("13800000002", PASSWORD, MOBILE);
        // Registering with MOBILE as the third argument gives that account 20 points, while the
        // new account starts at 0.
        assertEquals(20, server.user(inviter).points);
        assertEquals(0, server.user(invited).points);
    }

    /** A refused registration shows the server's reason and gives the button back. */
    @Test
    public void refusedRegistrationShowsReason() {
        register(MOBILE, PASSWORD, "");
        RegisterActivity activity = start(RegisterActivity.class);
        submitRegistration(activity, MOBILE, PASSWORD, "");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该手机号已经注册", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.reg_button_step3).isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
