/*
 * Drives the update check from SettingActivity against a backend that can hold a newer version and
 * its package bytes. offer() taps the check button and returns the latest AlertDialog once one
 * exists, so no earlier dialog may be around. The download writes the package to external storage,
 * which openSettings marks as mounted. It ends by starting an installer activity, which the tests
 * read from the activity's shadow.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ProgressBar;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.jaldano.parentTask.AppTestCase;
import com.jaldano.parentTask.activity.SettingActivity;
import com.jaldano.parentTaskjo.R;

import backend.SystemApi;

/** Checking for updates from settings, the update offer, the download and the installer. */
public class UpdateCheckerTest extends AppTestCase {

    private SettingActivity activity;

    @Before
    public void openSettings() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // setup() takes the activity through create, start and resume, so its views can be
        // clicked.
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Taps "check update" in settings and waits for the update offer. */
    private AlertDialog offer() {
        activity.findViewById(R.id.setting_check_button).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void updateNowDownloadsWithProgressAndOpensInstaller() throws Exception {
        // Version "2" is newer than the installed 1, so the check offers it.
        server.system.hold("2", SystemApi.apk("2"));
        offer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file the intent points to must hold exactly the held bytes.
        assertArrayEquals(SystemApi.apk("2"), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        waitFor(() -> !progress.isShowing());
        // The progress dialog is still the latest one; progress above 0 shows it was updated
        // during the download.
        assertTrue(((ProgressBar) progress.findViewById(R.id.update_progress)).getProgress() > 0);
    }

    /** Only a newer versionCode than the installed 1 is offered; the same one is not. */
    @Test
    public void onlyNewerVersionIsOffered() {
        activity.findViewById(R.id.setting_check_button).performClick();
        waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        server.system.hold("2", SystemApi.apk("2"));
        assertEquals(activity.getString(R.string.soft_update_info), shadowOf(offer()).getMessage().toString());
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        // 1 << 20 is 1,048,576 bytes, so a download that stopped early leaves a shorter file.
        byte[] apk = new byte[1 << 20];
        server.system.hold("2", apk);
        AlertDialog offer = offer();
        // Holding the main queue's lock stops the download thread at its first progress message
        // until the cancel has been handled.
        synchronized (Looper.getMainLooper().getQueue()) {
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
            progress.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(progress.isShowing());
        }
        // Once the lock is released the thread runs on. The file's existence shows it started
        // writing, and the 500 ms sleep and the idle give it time to act on the cancel.
        File file = new File(Environment.getExternalStorageDirectory(), "download/parentTask.apk");
        waitFor(() -> file.exists());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // A file shorter than 1,048,576 bytes and no installer intent show that the download
        // stopped partway.
        assertTrue(file.length() < apk.length);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
