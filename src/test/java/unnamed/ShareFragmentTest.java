/*
 * Tests the share tab after a real login: openShareTab registers and logs in, stores an avatar
 * path in the preferences, switches the tab host to the fourth tab and waits until the fragment is
 * attached under its tag. Each test taps one control and checks the effect outside the fragment:
 * the server's feedback list, the started chooser intent, or a toast plus a file on external
 * storage.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.FragmentTabHost;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.jaldano.parentTask.AppTestCase;
import com.jaldano.parentTask.MainActivity;
import com.jaldano.parentTaskjo.R;


/** The share tab of a logged-in user: feedback, sharing the link, the QR code. */
public class ShareFragmentTest extends AppTestCase {

    private MainActivity activity;

    /** Logs in as a user with an avatar, and selects the share tab of the main screen. */
    private ShareFragment openShareTab() throws Exception {
        registerAccount(MOBILE, "");
        activity = logInToMainScreen(MOBILE);
        // The avatar path is written after login but before the tab switch, so it is already in
        // the preferences when the share fragment is created.
        PrefsManager.getInstance(activity).putString("headUrl", "files/head1.png");
        ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // The lookup is by tag, which must equal the tag the fourth tab was added under; the
        // fragment is attached asynchronously, hence the wait.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("分享推广") != null);
        return (ShareFragment) activity.getSupportFragmentManager().findFragmentByTag("分享推广");
    }

    @Test
    public void feedbackIsSentAndThanked() throws Exception {
        ShareFragment fragment = openShareTab();
        fragment.rootView.findViewById(R.id.share_feedback_button).performClick();
        FeedbackDialog dialog = (FeedbackDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.feedback_title)).setText("建议");
        ((EditText) dialog.findViewById(R.id.feedback_content)).setText("多一些户外任务");
        dialog.findViewById(R.id.feedback_submit).performClick();
        // Waiting on the thank-you toast places the following asserts after the server's reply.
        waitFor(() -> "感谢您提交的宝贵意见。".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertEquals(1, server.system.feedback.size());
        // Feedback is attributed to the uid saved in the preferences at login.
        assertEquals(PrefsManager.getInstance(activity).getString("uid", ""), server.system.feedback.get(0).uid);
        assertEquals("多一些户外任务", server.system.feedback.get(0).content);
    }

    @Test
    public void shareOpensChooserWithDownloadLink() throws Exception {
        ShareFragment fragment = openShareTab();
        fragment.rootView.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT, and that intent's text ends
        // with the download link string resource.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getString(R.string.url_apkDown)));
    }

    @Test
    public void qrCodeShowsAndLongPressSavesIt() throws Exception {
        ShareFragment fragment = openShareTab();
        ImageView qr = (ImageView) fragment.rootView.findViewById(R.id.share_QRCode);
        // The QR code is drawn asynchronously; a 120-pixel-wide bitmap marks it as ready.
        waitFor(() -> ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() == 120);
        qr.performLongClick();
        assertEquals("图片已保存至SDCard/YuErYouFang/down.png", ShadowToast.getTextOfLatestToast());
        // The saved file is read back from external storage and must decode as an image.
        File saved = new File(Environment.getExternalStorageDirectory(), "YuErYouFang/down.png");
        assertTrue(BitmapFactory.decodeFile(saved.getPath()) != null);
    }
}
