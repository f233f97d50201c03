/*
 * Opens the test dialog through the my_title5 entry, answers questions through the adapter's
 * views, and checks the graded result dialog and the answers sent to the backend.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jaldano.parentTaskjo.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.RecordApi;

/** Answer, submit after confirming, and see each question graded against its marked choice. */
public class TestDialogTest extends MyTabTestCase {

    private TestDialog dialog;

    /** Taps the option with this text in question i. */
    private void choose(int i, String answer) {
        // getView with a null convertView builds a fresh row that is never on screen, so clicks on
        // it count only through the listeners that getView attaches.
        RadioGroup group = (RadioGroup) dialog.adapter.getView(i, null, dialog.testList).findViewById(R.id.item_test_radioGroup);
        for (int k = 0; k < group.getChildCount(); k++) {
            RadioButton option = (RadioButton) group.getChildAt(k);
            // Every option with matching text is clicked; in question 0 the later choice is the
            // one graded.
            if (option.getText().toString().equals(answer)) {
                option.performClick();
            }
        }
    }

    @Test
    public void gradesRightWrongAndUnanswered() {
        open(R.string.my_title5);
        dialog = dialog(TestDialog.class);
        waitFor(() -> dialog.adapter != null && dialog.adapter.getCount() == 3);
        choose(0, "8小时");
        choose(0, "11到13小时");
        choose(1, "马上讲道理");
        dialog.findViewById(R.id.test_submit).performClick();
        // CANCEL is the value the confirm listener is also called with in the test below, and it
        // goes ahead with the submit.
        press(CANCEL);
        waitFor(() -> "本次测试结果".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        CharSequence[] lines = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        assertEquals(Arrays.asList("题目1、三岁孩子每天大约需要睡多久：正确", "题目2、孩子大哭时，家长首先应该：错误",
                "题目3、亲子阅读时比较好的做法是：该题未答"), Arrays.asList(lines));
        RecordApi.Recept recept = server.records.recepts.get(0);
        assertEquals(Arrays.asList("q1", "q2", "q3"), recept.dids);
        // An unanswered question is sent with an empty answer id, which keeps the two lists the
        // same length.
        assertEquals(Arrays.asList("a12", "a22", ""), recept.aids);
        press(CANCEL);
        assertFalse(dialog.isShowing());
    }

    /** Confirmed before the questions have arrived: nothing answered, an empty result. */
    @Test
    public void submitBeforeTheQuestionsArrive() {
        open(R.string.my_title5);
        dialog = dialog(TestDialog.class);
        // The confirm button's listener, run before the question list is delivered.
        new TestSubmitListener(dialog).onClick(null, CANCEL);
        // The null check is needed because no dialog may exist before the result appears.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "本次测试结果".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        assertEquals(0, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
    }
}
