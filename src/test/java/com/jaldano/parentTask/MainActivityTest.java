package com.jaldano.parentTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;
import com.umeng.message.UmengRegistrar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.SystemApi;
import unnamed.AskFragment;
import unnamed.MyFragment;
import unnamed.NotifyDialog;
import unnamed.ShareFragment;
import unnamed.TaskFragment;

/** The main screen after logging in with a registered account. */
public class MainActivityTest extends AccountTestCase {

    private MainActivity logInToMainScreen() throws Exception {
        registerAccount(MOBILE, "");
        return logInToMainScreen(MOBILE);
    }

    private static Class<?> shownTab(MainActivity main) {
        // Reads the class of the fragment currently placed in realtabcontent, the tab host's
        // content container.
        return main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getClass();
    }

    /** The four tabs, the request codes that select them, and back twice to leave. */
    @Test
    public void tabsAndBackTwice() throws Exception {
        MainActivity main = logInToMainScreen();
        FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        Class<?>[] fragments = {TaskFragment.class, AskFragment.class, MyFragment.class, ShareFragment.class};
        for (int i = 0; i < 4; i++) {
            tabs.setCurrentTab(i);
            // The fragment for the new tab is put in place through the main looper, so the looper
            // is idled before the check.
            ShadowLooper.idleMainLooper();
            assertEquals(fragments[i], shownTab(main));
        }
        // Request code 51 selects tab 0 and 54 selects tab 3. Here both are sent with result code
        // 0 and no data.
        main.onActivityResult(51, 0, null);
        assertEquals(0, tabs.getCurrentTab());
        main.onActivityResult(54, 0, null);
        assertEquals(3, tabs.getCurrentTab());

        // The first back press only warns with a toast. The second, sent right after, finishes the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** Right after registering, the task tab shows the course notice; its button closes it. */
    @Test
    public void newUserSeesCourseNotice() {
        RegisterActivity register = start(RegisterActivity.class);
        submitRegistration(register, MOBILE, PASSWORD, "");
        start(MainActivity.class, opened(register, MainActivity.class));
        // The notice is a NotifyDialog shown over the task tab; its label and title texts identify
        // the first lesson.
        Dialog notice = dialog(NotifyDialog.class);
        assertTrue(notice.isShowing());
        assertEquals("注册完成", ((TextView) notice.findViewById(R.id.dialog_notify_label)).getText().toString());
        assertEquals("第一课：和孩子一起完成小任务", ((TextView) notice.findViewById(R.id.dialog_notify_title)).getText().toString());
        notice.findViewById(R.id.dialog_notify_next).performClick();
        assertFalse(notice.isShowing());
    }

    /** With auto-update on, a newer version held by the server is offered at start; the same one is not. */
    @Test
    public void updateCheckAtStartComparesVersions() throws Exception {
        MainActivity main = logInToMainScreen();
        // settle lets the start-up update check finish. No alert then means the version the server
        // held by default was not offered.
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        server.system.hold("2", SystemApi.apk("2"));
        start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.soft_update_title), shadowOf(offer).getTitle().toString());
    }

    /** The push registration id of this install reaches the account. */
    @Test
    public void deviceTokenIsUploaded() throws Exception {
        logInToMainScreen();
        String uid = prefs().getString("uid", "");
        String id = UmengRegistrar.getRegistrationId(RuntimeEnvironment.getApplication());
        waitFor(() -> id.equals(server.user(uid).umengToken));
        assertEquals(id, prefs().getString("umeng_device_token", ""));
    }

    /**
     * Local overload, because this file imports no static shadowOf. It returns the
     * ShadowAlertDialog type so that getTitle can be called.
     */
    private static org.robolectric.shadows.ShadowAlertDialog shadowOf(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog);
    }
}
