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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The my tab of a logged-in user, on the main screen, against the backend stand-in. */
abstract class MyTabTestCase extends AppTestCase {

    static final String UID = "u1";

    MainActivity activity;
    MyFragment fragment;

    /** Opens the main screen as after a login, goes to the my tab and taps the menu entry with this title. */
    void open(int title) {
        PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("uid", UID);
        prefs.putBoolean("firstLoginStatus", true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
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
