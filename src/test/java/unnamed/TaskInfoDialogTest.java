/*
 * Opens a task's detail dialog by tapping the first row of the task tab, then checks what it
 * shows, its delete button and its add button. openDetail waits for the title because the detail
 * is filled in after the dialog appears.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.jaldano.parentTaskjo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.TaskApi;

/** A task's detail, adding more tasks from it, deleting it from there. */
public class TaskInfoDialogTest extends TaskTabTestCase {

    /** Taps the first row and waits for its detail. */
    private TaskInfoDialog openDetail() {
        start();
        // performItemClick goes through the list's item-click listener, as a tap on row 0 would.
        fragment.taskListView.performItemClick(fragment.taskListView.getChildAt(0), 0, 0);
        TaskInfoDialog info = dialog(TaskInfoDialog.class);
        waitFor(() -> info.titleView.getText().length() > 0);
        return info;
    }

    @Test
    public void detailThenDeleteAfterConfirming() {
        TaskApi.Template reading = server.tasks.templates.get(0);
        // The task is built from the first template, so its type, label and remark come from the
        // backend's template data rather than from the test.
        server.tasks.save(uid, "", reading.ttid, reading.content, TODAY + " 20:00:00", reading.remark, reading.tlid, reading.adid);
        TaskInfoDialog info = openDetail();
        assertEquals(reading.content, info.titleView.getText().toString());
        assertEquals("亲子阅读", info.typeButton.getText().toString());
        assertEquals("阅读", info.labelButton.getText().toString());
        // The remark is handed to contentView with loadData, and the shadow keeps the data of the
        // last such call.
        assertEquals(reading.remark, shadowOf(info.contentView).getLastLoadData().data);

        info.findViewById(R.id.taskInfo_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both must hold: the detail closes, and the tab's list reloads without the task.
        waitFor(() -> !info.isShowing() && fragment.items.isEmpty());
        assertTrue(server.tasks.list.isEmpty());
    }

    /** An own task has no type or label; "add" opens the add dialog, whose submit closes the detail. */
    @Test
    public void addFromTheDetail() {
        seed("散步", TODAY + " 18:00:00", "0");
        TaskInfoDialog info = openDetail();
        assertEquals(View.GONE, info.typeButton.getVisibility());
        assertEquals(View.GONE, info.labelButton.getVisibility());

        info.findViewById(R.id.task_dialog_info_add).performClick();
        TaskDialog add = dialog(TaskDialog.class);
        // Waits until the add dialog has set recommendAdapter before typing and submitting.
        waitFor(() -> add.recommendAdapter != null);
        ((EditText) add.findViewById(R.id.task_custom_editText)).setText("讲故事");
        add.findViewById(R.id.task_submit).performClick();
        waitFor(() -> !add.isShowing() && !info.isShowing());
        // The new task is the second record, after the seeded one.
        assertEquals("讲故事", server.tasks.list.get(1).content);
        // Sent without a time, it is set for now.
        assertEquals(TODAY, server.tasks.list.get(1).remindtime.substring(0, 10));
    }
}
