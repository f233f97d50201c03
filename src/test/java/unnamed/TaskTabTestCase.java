/*
 * Shared setup for the task tab tests: a registered user, a start() that logs in and finds the
 * tab's fragment, and helpers for the week strip, seeding tasks and answering the pickers. Tests
 * seed first and call start() afterwards, because activity and fragment stay null until then and
 * the first list load reads the backend at that point.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.jaldano.parentTask.AppTestCase;
import com.jaldano.parentTask.MainActivity;
import com.jaldano.parentTaskjo.R;

import java.time.LocalDate;

import org.junit.Before;

import backend.TaskApi;

/** The task tab of a logged-in user, on the main screen, against the backend stand-in. */
abstract class TaskTabTestCase extends AppTestCase {

    String uid;

    /** A registered account; the tests log in with it. */
    @Before
    public void registerUser() throws Exception {
        uid = registerAccount(MOBILE, "");
    }
    /**
     * ISO yyyy-MM-dd, the same form as the date part of remindtime and the week strip's tags.
     */
    static final String TODAY = LocalDate.now().toString();
    /** The week strip's date labels and columns, Sunday (0) to Saturday (6). */
    static final int[] DAYS = {R.id.task_week_0_day, R.id.task_week_1_day, R.id.task_week_2_day,
            R.id.task_week_3_day, R.id.task_week_4_day, R.id.task_week_5_day, R.id.task_week_6_day};
    static final int[] COLUMNS = {R.id.task_week_0_layout, R.id.task_week_1_layout, R.id.task_week_2_layout,
            R.id.task_week_3_layout, R.id.task_week_4_layout, R.id.task_week_5_layout, R.id.task_week_6_layout};

    MainActivity activity;
    TaskFragment fragment;

    /** Logs in, opens the main screen and waits for the first day's list. */
    void start() {
        activity = logInToMainScreen(MOBILE);
        fragment = (TaskFragment) activity.getSupportFragmentManager().findFragmentByTag("家长任务");
        waitFor(() -> fragment.adapter != null);
    }

    /** The first column of the week strip that is not today (Sunday's or Monday's). */
    int otherColumn() {
        // If Sunday's tag is today, Monday (1) is used, otherwise Sunday (0); either way the
        // column is never today's.
        return TODAY.equals(fragment.rootView.findViewById(DAYS[0]).getTag()) ? 1 : 0;
    }

    /** The date of a column of the week strip, yyyy-MM-dd. */
    String dayOf(int column) {
        return (String) fragment.rootView.findViewById(DAYS[column]).getTag();
    }

    /** A task of the user kept by the stand-in; remindtime yyyy-MM-dd HH:mm:ss. */
    TaskApi.Task seed(String content, String remindtime, String status) {
        TaskApi.Task task = server.tasks.save(uid, "", "", content, remindtime, "", "", "");
        // The status is set on the returned record itself; tests later read the same object to see
        // status changes made by the app.
        task.status = status;
        return task;
    }

    /** A finger put down on the view (the pickers open on touch-down). */
    static void touch(View view) {
        // Only ACTION_DOWN is sent, at (1,1) with zero times, and no UP follows.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** Waits for the date-time picker, confirms what it shows and returns that "yyyy-MM-dd HH:mm". */
    static String pickTime() {
        AlertDialog picker = dialog(AlertDialog.class, R.id.datepicker);
        // The title is read before confirming, so it is the time the picker showed.
        String time = shadowOf(picker).getTitle().toString();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return time;
    }
}
