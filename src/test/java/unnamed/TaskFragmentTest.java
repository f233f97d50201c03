/*
 * Drives the task tab through its list view: each test seeds tasks for the logged-in user before
 * start(), so the first load includes them, then acts on on-screen rows and checks both the rows
 * and the backend's task records. Row helpers index the list's visible children, which match list
 * positions here because the lists are short and unscrolled. Results that arrive asynchronously
 * are awaited with waitFor rather than assumed done.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.TaskApi;

/** The task tab's day list: days and summary, swipes, long-press delete. */
public class TaskFragmentTest extends TaskTabTestCase {

    private String rowText(int position) {
        return ((TextView) fragment.taskListView.getChildAt(position).findViewById(R.id.task_item_content)).getText().toString();
    }

    private int tick(int position) {
        // The tests treat VISIBLE as done ("1") and GONE as open ("0").
        return fragment.taskListView.getChildAt(position).findViewById(R.id.task_item_checkIcon).getVisibility();
    }

    private String summary() {
        return fragment.textContent1.getText() + "/" + fragment.textContent2.getText() + "/" + fragment.textContent3.getText();
    }

    /** A finger drawn sideways across the row at position by dx pixels. */
    private void swipe(int position, float dx) {
        View row = fragment.taskListView.getChildAt(position);
        // All three events share the down time and the row's vertical middle, with x starting at
        // 160, so only dx decides direction and length: positive moves right, negative moves left.
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        fragment.taskListView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, y, 0));
        fragment.taskListView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 160 + dx, y, 0));
        fragment.taskListView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 160 + dx, y, 0));
    }

    /** Long-presses the row and picks item 0 ("删除") or 1 ("全部删除") of its menu. */
    private void pickFromMenu(int position, int item) {
        fragment.taskListView.getChildAt(position).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // The menu's title must be the pressed row's text, which ties the menu to that task.
        assertEquals(rowText(position), shadowOf(menu).getTitle());
        assertEquals(item == 0 ? "删除" : "全部删除", menu.getListView().getAdapter().getItem(item).toString());
        shadowOf(menu).clickOnItem(item);
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list shows a reloaded day of n tasks. */
    private void waitForRows(int n) {
        // Items, adapter count and a finished layout must all match n, so getChildAt returns rows
        // bound to the new data.
        waitFor(() -> fragment.items.size() == n && fragment.taskListView.getAdapter().getCount() == n
                && !fragment.taskListView.isLayoutRequested());
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void todayFirstThenTappedDay() {
        seed("讲故事", TODAY + " 20:00:00", "1");
        seed("散步", TODAY + " 18:00:00", "0");
        start();
        // 18:00 comes before 20:00 although it was seeded second, so the day is shown in order of
        // remind time.
        assertEquals("散步", rowText(0));
        assertEquals(View.GONE, tick(0));
        assertEquals("讲故事", rowText(1));
        assertEquals(View.VISIBLE, tick(1));
        // One done task this month, and 0% because no other user has tasks to compare with.
        assertEquals("本月您与孩子完成了1项互动/超过全国0%的家长！/坚持下去，孩子会感受到您的陪伴！", summary());

        int other = otherColumn();
        String day = dayOf(other);
        // Seeded after start(), so it only shows if tapping the column fetches that day again.
        seed("整理玩具", day + " 09:30:00", "0");
        fragment.rootView.findViewById(COLUMNS[other]).performClick();
        waitForRows(1);
        assertEquals("整理玩具", rowText(0));
    }

    /** Only this month's done tasks count, compared with the other parents' counts. */
    @Test
    public void summaryCountsThisMonthsDoneTasks() {
        seed("讲故事", TODAY + " 20:00:00", "1");
        seed("散步", TODAY + " 18:00:00", "1");
        seed("整理玩具", TODAY + " 08:00:00", "0");
        seed("画画", LocalDate.now().minusMonths(1) + " 08:00:00", "1");
        server.tasks.save("u2", "", "", "跳绳", TODAY + " 08:00:00", "", "", "").status = "1";
        server.tasks.save("u3", "", "", "拼图", TODAY + " 08:00:00", "", "", "").status = "1";
        server.tasks.save("u3", "", "", "唱歌", TODAY + " 09:00:00", "", "", "").status = "1";
        server.tasks.save("u3", "", "", "游泳", TODAY + " 10:00:00", "", "", "").status = "1";
        start();
        // Only this month's done tasks count, which gives two. Against u2's one and u3's three,
        // the user beats one of two other parents, giving 50%.
        assertEquals("本月您与孩子完成了2项互动/超过全国50%的家长！/坚持下去，孩子会感受到您的陪伴！", summary());
    }

    @Test
    public void swipeRightCompletesAndLeftReopens() {
        TaskApi.Task walk = seed("散步", TODAY + " 18:00:00", "0");
        TaskApi.Task story = seed("讲故事", TODAY + " 20:00:00", "1");
        start();
        swipe(0, 150);
        waitForToast("任务：散步已完成！");
        assertEquals("1", walk.status);
        assertEquals(View.VISIBLE, tick(0));

        swipe(1, -150);
        waitForToast("任务：讲故事已取消勾选！");
        assertEquals("0", story.status);
        assertEquals(View.GONE, tick(1));
    }

    /** A right swipe on a done task, a left one on an open task, and a short swipe change nothing. */
    @Test
    public void swipesThatChangeNothing() {
        TaskApi.Task walk = seed("散步", TODAY + " 18:00:00", "0");
        TaskApi.Task story = seed("讲故事", TODAY + " 20:00:00", "1");
        start();
        swipe(0, -150);
        swipe(1, 150);
        // A 40 px swipe does nothing, while 150 px does in the test above, so the trigger distance
        // lies above 40 px and at most 150 px.
        swipe(0, 40);
        // Waits a second on the main looper so any delayed reaction to the swipes would have shown
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0", walk.status);
        assertEquals("1", story.status);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressDeletesOneOrAllOfTheDay() {
        TaskApi.Task walk = seed("散步", TODAY + " 18:00:00", "0");
        seed("讲故事", TODAY + " 20:00:00", "1");
        seed("整理玩具", TODAY + " 21:00:00", "0");
        TaskApi.Task tomorrow = seed("画画", LocalDate.now().plusDays(1) + " 08:00:00", "0");
        start();
        // Deletes the middle task, 讲故事 at 20:00; 整理玩具 moves up to row 1.
        pickFromMenu(1, 0);
        confirm();
        waitForRows(2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("整理玩具", rowText(1));

        pickFromMenu(0, 1);
        confirm();
        waitFor(() -> fragment.items.isEmpty());
        // Deleting all removes only today's tasks; tomorrow's task stays on the backend.
        assertEquals(Arrays.asList(tomorrow), server.tasks.list);
    }

    /** "全部删除" on a day whose list has emptied meanwhile sends nothing and says so. */
    @Test
    public void deleteAllOnAnEmptyDaySaysSo() {
        seed("散步", TODAY + " 18:00:00", "0");
        start();
        fragment.taskListView.getChildAt(0).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Switches to a day with no tasks while the menu stays open: the empty check uses the list
        // shown when the choice is confirmed, not the day of the pressed row.
        fragment.rootView.findViewById(COLUMNS[otherColumn()]).performClick();
        waitFor(() -> fragment.items.isEmpty());
        shadowOf(menu).clickOnItem(1);
        confirm();
        assertEquals("该天没有任务可以删除！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.tasks.list.size());
    }
}
