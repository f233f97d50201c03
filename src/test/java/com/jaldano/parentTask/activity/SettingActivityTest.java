/*
 * Tests the settings screen, reached from the my tab's grid after registering and logging in, and
 * the about screen it opens. The switch test checks that all three switches start on, that each
 * click clears only its own static flag in DialogHelper, and that a new SettingActivity reads the
 * switches back from storage. It then shows that the stored auto-update switch, when off, reaches
 * a new MainActivity, which offers no update even though the server holds a newer build.
 */
package com.jaldano.parentTask.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.jaldano.parentTask.AppTestCase;
import com.jaldano.parentTask.MainActivity;
import com.jaldano.parentTaskjo.R;

import backend.SystemApi;
import unnamed.DialogHelper;

/** The settings screen, opened from the my tab, and the about screen it opens. */
public class SettingActivityTest extends AppTestCase {

    /** Logs in, then opens settings through the my tab's ninth entry. */
    private SettingActivity openSettings() throws Exception {
        // The account is registered with an empty invitation code.
        registerAccount(MOBILE, "");
        MainActivity main = logInToMainScreen(MOBILE);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        ShadowLooper.idleMainLooper();
        GridView grid = (GridView) main.findViewById(R.id.my_gridView);
        // Only the position matters here: entry 8 must start SettingActivity, which the intent
        // check confirms before the activity is built from it.
        grid.performItemClick(null, 8, 8);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, next).setup().get();
    }

    @Test
    public void switchesAreStoredAndSetTheirFlags() throws Exception {
        SettingActivity activity = openSettings();
        assertEquals("当前版本：1.0.0", ((TextView) activity.findViewById(R.id.setting_version)).getText().toString());
        Switch msg = (Switch) activity.findViewById(R.id.setting_switch_msg);
        Switch task = (Switch) activity.findViewById(R.id.setting_switch_task);
        Switch autoUp = (Switch) activity.findViewById(R.id.setting_switch_autoUp);
        // All three switches start on.
        assertTrue(msg.isChecked() && task.isChecked() && autoUp.isChecked());

        autoUp.performClick();
        // Turning off auto update clears only its own flag; the task flag stays set.
        assertFalse(DialogHelper.settingAutoUpdate);
        assertTrue(DialogHelper.settingTask);
        msg.performClick();
        task.performClick();
        assertFalse(DialogHelper.settingMsg || DialogHelper.settingTask);

        // A new activity without the earlier intent still shows all three switches off, so their
        // states come from storage.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.setting_switch_msg)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.setting_switch_task)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.setting_switch_autoUp)).isChecked());

        // With auto update off, the next main screen offers no newer build.
        server.system.hold("2", SystemApi.apk("2"));
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aboutChecksForUpdates() throws Exception {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.about_button).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        about.findViewById(R.id.about_check_button).performClick();
        // Checking here ends in the already-latest toast, and no update dialog is shown.
        waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
