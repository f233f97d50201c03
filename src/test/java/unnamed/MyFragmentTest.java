/*
 * Logs in, opens the my tab and checks its header and grid. Each of the nine grid positions is
 * tapped in order and must either show a dialog of the expected class or fire an intent for the
 * expected activity. Each dialog is dismissed after its check so that the next tap's latest dialog
 * is the new one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.jaldano.parentTask.activity.MsgActivity;
import com.jaldano.parentTask.activity.MyScreenTestCase;
import com.jaldano.parentTask.activity.NotepadActivity;
import com.jaldano.parentTask.activity.ProfileActivity;
import com.jaldano.parentTask.activity.SettingActivity;
import com.jaldano.parentTaskjo.R;

import backend.ProfileApi;

/** The my tab's header after logging in, and the nine entries of its grid. */
public class MyFragmentTest extends MyScreenTestCase {

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheLoginAndEachEntryOpensItsScreen() throws Exception {
        openMyTab();
        assertEquals("豆豆", text(R.id.my_name));
        // The expected age is computed with ProfileApi.age from the birth date, so the check does
        // not go stale as time passes.
        assertEquals(ProfileApi.age("2022-03-05"), text(R.id.my_age));
        // No height has been recorded, so nothing appears between the label and cm.
        assertEquals("身高：cm", text(R.id.my_height));

        GridView grid = (GridView) main.findViewById(R.id.my_gridView);
        assertEquals(9, grid.getCount());
        Class<?>[] opens = {NotepadActivity.class, HeightDialog.class, WeightDialog.class, CourseDialog.class, TestDialog.class,
                InteractiveDialog.class, MsgActivity.class, ProfileActivity.class, SettingActivity.class};
        for (int i = 0; i < opens.length; i++) {
            grid.performItemClick(null, i, i);
            // Dialog subclasses are told apart from activities by type, which decides whether to
            // look for a shown dialog or a started intent.
            if (Dialog.class.isAssignableFrom(opens[i])) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertTrue(opens[i].isInstance(dialog) && dialog.isShowing());
                dialog.dismiss();
            } else {
                assertEquals(opens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }
        // Tapping the avatar image also opens the profile screen.
        main.findViewById(R.id.my_imageView).performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
