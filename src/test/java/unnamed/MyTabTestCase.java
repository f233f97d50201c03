/*
 * Base class for the my-tab tests. open finds a grid entry by its title text and taps it. press
 * taps a button of the latest alert dialog, then runs the main looper's pending work so the
 * button's effects happen before the test continues.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.GridView;

import com.jaldano.parentTask.activity.MyScreenTestCase;
import com.jaldano.parentTaskjo.R;

import java.util.Map;

import org.robolectric.shadows.ShadowAlertDialog;

/** The dialogs and screens of the my tab's menu, for a logged-in user, against the backend stand-in. */
abstract class MyTabTestCase extends MyScreenTestCase {

    /** Logs in, goes to the my tab of the main screen and taps the menu entry with this title. */
    void open(int title) {
        GridView grid = (GridView) openMyTab().findViewById(R.id.my_gridView);
        for (int i = 0; i < grid.getCount(); i++) {
            // The match uses the resolved title string rather than a position. Every matching
            // entry is tapped, and a title with no match taps nothing.
            if (main.getString(title).equals(((Map) grid.getItemAtPosition(i)).get("ItemText"))) {
                grid.performItemClick(null, i, i);
            }
        }
    }

    /** Presses the button of the alert dialog shown last (DialogInterface.BUTTON_*). */
    static void press(int button) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(button).performClick();
        // Without idling the main looper, work the click posts would not have run when the
        // caller's next assertion reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static final int OK = DialogInterface.BUTTON_POSITIVE;
    static final int CANCEL = DialogInterface.BUTTON_NEGATIVE;
}
