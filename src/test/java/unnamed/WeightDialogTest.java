/*
 * Adds weights through the weight dialog's text field and submit button, then checks its list,
 * hint and chart and the backend's records, including deletes behind a confirm.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Weight records, their hint and chart; values over 300 refused; delete after confirming. */
public class WeightDialogTest extends MyTabTestCase {

    private WeightDialog dialog;

    private void enter(String weight) {
        ((EditText) dialog.findViewById(R.id.edit_weight_right)).setText(weight);
        dialog.findViewById(R.id.edit_weight_submit).performClick();
    }

    @Test
    public void addRefuseAndDeleteWeights() {
        open(R.string.my_title3);
        dialog = dialog(WeightDialog.class);
        waitFor(() -> dialog.listAdapter != null);
        enter("300.5");
        // 300.5 is over the 300 limit and is refused with a toast before anything is sent.
        assertEquals("您输入的体重超出设定范围，请重新输入！", ShadowToast.getTextOfLatestToast());
        // A lone "." is not a number; together with 300.5 it leaves the backend with no record.
        enter(".");
        assertEquals(0, server.records.weights.list.size());
        enter("16");
        waitFor(() -> dialog.records.size() == 1);
        enter("15.2");
        waitFor(() -> dialog.records.size() == 2 && dialog.listView.getChildCount() == 2);
        View row = dialog.listView.getChildAt(0);
        // Row 0 is the newest entry, 15.2.
        assertEquals("15.2kg", ((TextView) row.findViewById(R.id.item_weight_value)).getText().toString());
        // 16 − 15.2 = 0.8, worded as a decrease.
        assertEquals("比上次减少了0.8kg。", dialog.promptText.getText().toString());
        assertTrue(dialog.chartContainer.getChildAt(0) instanceof GraphicalView);

        View delete = row.findViewById(R.id.item_weight_del);
        row.performLongClick();
        // A long press shows the row's delete button.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // CANCEL on the confirm keeps both records.
        press(CANCEL);
        assertEquals(2, server.records.weights.list.size());
        delete.performClick();
        press(OK);
        waitFor(() -> dialog.records.size() == 1);
        // 16 remains, so the deleted row was 15.2.
        assertEquals("16", server.records.weights.latest(user.uid));

        // Deleting the last record leaves no chart.
        waitFor(() -> dialog.listView.getChildCount() == 1);
        View last = dialog.listView.getChildAt(0);
        last.performLongClick();
        last.findViewById(R.id.item_weight_del).performClick();
        press(OK);
        waitFor(() -> dialog.records.isEmpty());
        assertEquals(0, dialog.chartContainer.getChildCount());
    }
}
