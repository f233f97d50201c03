/*
 * Drives the height dialog through its add, validate and delete paths, checking each step in the
 * dialog's widgets and in the server's height records. openHeights stores the dialog in a field
 * that enter and the tests rely on, so it must be called first. enter returns only after the
 * dialog's item list has grown by one, which orders the later assertions after the server round
 * trip.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;

import java.time.LocalDate;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Height records, their hint and chart; values over 250 refused; delete after confirming. */
public class HeightDialogTest extends MyTabTestCase {

    private HeightDialog dialog;

    private HeightDialog openHeights() {
        open(R.string.my_title2);
        dialog = dialog(HeightDialog.class);
        waitFor(() -> dialog.adapter != null);
        return dialog;
    }

    private void enter(String height) {
        // The count is read from the server list before the tap. The wait then compares the
        // dialog's items against it, which works only while the dialog and the server list start
        // at the same size.
        int before = server.records.heights.list.size();
        ((EditText) dialog.findViewById(R.id.edit_height_right)).setText(height);
        dialog.findViewById(R.id.edit_height_submit).performClick();
        waitFor(() -> dialog.items.size() == before + 1);
    }

    @Test
    public void addedHeightsShowInListHintAndChart() {
        openHeights();
        assertEquals("还没有身高记录，记下孩子现在的身高吧！", dialog.promptView.getText().toString());
        enter("98");
        enter("100.5");
        View row = dialog.adapter.getView(0, null, dialog.listView);
        assertEquals("100.5cm", ((TextView) row.findViewById(R.id.item_height_value)).getText().toString());
        assertEquals(LocalDate.now().toString(), ((TextView) row.findViewById(R.id.item_height_time)).getText().toString());
        // Entering 98 then 100.5 gives 100.5 - 98 = 2.5, the hint's number. Row 0 shows the newer
        // 100.5, so the list is newest first.
        assertEquals("比上次长高了2.5cm。", dialog.promptView.getText().toString());
        assertTrue(dialog.chartContainer.getChildAt(0) instanceof GraphicalView);
        // The server keeps the value as the typed text, not as a number.
        assertEquals("100.5", server.records.heights.latest(user.uid));
    }

    @Test
    public void heightOverLimitIsRefused() {
        openHeights();
        EditText input = (EditText) dialog.findViewById(R.id.edit_height_right);
        input.setText("250.1");
        dialog.findViewById(R.id.edit_height_submit).performClick();
        assertEquals("您输入的身高超出设定范围，请重新输入！", ShadowToast.getTextOfLatestToast());
        // A refused value clears the input and sends nothing. A lone dot is cleared the same way,
        // while 250 itself is accepted, so the limit is inclusive and only one record ends up
        // stored.
        assertEquals("", input.getText().toString());
        input.setText(".");
        dialog.findViewById(R.id.edit_height_submit).performClick();
        assertEquals("", input.getText().toString());
        enter("250");
        assertEquals(1, server.records.heights.list.size());
    }

    @Test
    public void deleteOnlyAfterConfirming() {
        openHeights();
        enter("98");
        enter("100");
        waitFor(() -> dialog.listView.getChildCount() == 2);
        View row = dialog.listView.getChildAt(0);
        View delete = row.findViewById(R.id.item_height_del);
        row.performLongClick();
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Cancelling the confirmation keeps both records. Only the second tap, confirmed with OK,
        // removes row 0 (the newer 100), which leaves 98 as the latest.
        press(CANCEL);
        assertEquals(2, server.records.heights.list.size());
        delete.performClick();
        press(OK);
        waitFor(() -> dialog.items.size() == 1);
        assertEquals("98", server.records.heights.latest(user.uid));

        // Deleting the last record leaves no chart.
        waitFor(() -> dialog.listView.getChildCount() == 1);
        View last = dialog.listView.getChildAt(0);
        last.performLongClick();
        last.findViewById(R.id.item_height_del).performClick();
        press(OK);
        waitFor(() -> dialog.items.isEmpty());
        assertEquals(0, dialog.chartContainer.getChildCount());
    }
}
