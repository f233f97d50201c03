/*
 * Sends two messages through the server records, starts the message activity from the intent the
 * main screen fired, and checks read marking and deletion in both the list rows and the server's
 * message store. unread returns a row's state and also asserts that its title colour and bell icon
 * agree, so every call doubles as a consistency check.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldano.parentTask.activity.MsgActivity;
import com.jaldano.parentTaskjo.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.RecordApi;

/** Messages with the unread ones marked; opening one marks it read; delete after confirming. */
public class MsgActivityTest extends MyTabTestCase {

    private MsgActivity messages;
    private ListView list;

    private void openMessages(int rows) {
        open(R.string.my_title7);
        // The activity is built from the next intent the main activity started, because the grid
        // tap only fires the intent and Robolectric does not launch it on its own.
        messages = Robolectric.buildActivity(MsgActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        list = (ListView) messages.findViewById(R.id.msg_listView);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == rows);
    }

    /** Whether the row is drawn unread: orange title and the bell. */
    private boolean unread(View row) {
        int color = ((TextView) row.findViewById(R.id.textView_msg_title)).getCurrentTextColor();
        ImageView icon = (ImageView) row.findViewById(R.id.item_message_icon);
        boolean bell = icon.getDrawable().getConstantState() == messages.getResources().getDrawable(R.drawable.msg_bell).getConstantState();
        assertEquals(bell, color == messages.getResources().getColor(R.color.msg_orange));
        return bell;
    }

    @Test
    public void readThenDeleteAfterConfirming() {
        RecordApi.Message first = server.records.send(user.uid, "家长任务", "欢迎使用");
        server.records.send(user.uid, "家长任务", "今天的互动还没有完成");
        openMessages(2);
        // Row 1 holds the first message sent, as the dialog title's send time confirms, so the
        // list runs newest first.
        View row = list.getChildAt(1);
        assertEquals(true, unread(row));
        row.performClick();
        MsgDetailDialog dialog = dialog(MsgDetailDialog.class);
        assertEquals("家长任务   " + first.sendtime, ((TextView) dialog.findViewById(R.id.edit_msg_title)).getText().toString());
        assertEquals(false, unread(row));
        // Opening one of the two unread messages leaves one unread on the server.
        assertEquals(1, server.records.unread(user.uid));
        dialog.findViewById(R.id.dialog_msg_close).performClick();

        list.getChildAt(0).performClick();
        dialog = dialog(MsgDetailDialog.class);
        dialog.findViewById(R.id.edit_msg_button).performClick();
        press(CANCEL);
        assertEquals(2, server.records.messages.size());
        dialog.findViewById(R.id.edit_msg_button).performClick();
        press(OK);
        // Confirming deletes row 0, the second message. The wait covers the server store, the
        // adapter count and the laid-out rows, so the asserts run only after all three agree.
        waitFor(() -> server.records.messages.size() == 1 && list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        assertFalse(dialog.isShowing());
        assertEquals(first, server.records.messages.get(0));
        assertEquals(false, unread(list.getChildAt(0)));
    }
}
