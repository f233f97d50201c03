package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TabHost;

import com.jaldano.parentTask.AppTestCase;
import com.jaldano.parentTask.MainActivity;
import com.jaldano.parentTaskjo.R;

import java.util.Map;

import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The my tab of a logged-in user, on the main screen, against the backend stand-in. */
abstract class MyTabTestCase extends AppTestCase {

    String uid;

    /** A registered account; the tests log in with it. */
    @Before
    public void registerUser() throws Exception {
        uid = registerAccount(MOBILE, "");
    }

    MainActivity activity;
    MyFragment fragment;

    /** Logs in, goes to the my tab of the main screen and taps the menu entry with this title. */
    void open(int title) {
        activity = logInToMainScreen(MOBILE);
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        activity.getSupportFragmentManager().executePendingTransactions();
        fragment = (MyFragment) activity.getSupportFragmentManager().findFragmentByTag("个人信息");
        GridView grid = (GridView) fragment.getView().findViewById(R.id.my_gridView);
        for (int i = 0; i < grid.getCount(); i++) {
            if (activity.getString(title).equals(((Map) grid.getItemAtPosition(i)).get("ItemText"))) {
                grid.performItemClick(null, i, i);
            }
        }
    }

    /** Waits until a dialog of this type is the latest one shown. */
    static <T extends Dialog> T dialog(Class<T> type) {
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Presses the button of the alert dialog shown last (DialogInterface.BUTTON_*). */
    static void press(int button) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static final int OK = DialogInterface.BUTTON_POSITIVE;
    static final int CANCEL = DialogInterface.BUTTON_NEGATIVE;
}
