/*
 * Tests the task tab's adding dialogs using TaskTabTestCase's seed, start, touch and pickTime
 * helpers. openAddDialog seeds one task for today, opens the tab, taps the + button and waits for
 * at least three recommendation rows. Each pickTime result is a date and minute that the server
 * then stores with :00 appended. After a submit, the checks read the server's task list by index
 * in insertion order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.TaskApi;

/** Adding tasks: the "+" dialog, the empty day's dialog, a recommendation's detail. */
public class TaskDialogTest extends TaskTabTestCase {

    /** The "+" dialog over a day that has a task, once its recommendations are listed. */
    private TaskDialog openAddDialog() {
        // The seeded task keeps today from being empty. As emptyDayOpensTheDefaultDialogForThatDay
        // shows, an empty day opens the default dialog on start instead.
        seed("散步", TODAY + " 18:00:00", "0");
        start();
        fragment.rootView.findViewById(R.id.task_button).performClick();
        TaskDialog dialog = dialog(TaskDialog.class);
        // At least three rows are needed because the tests read rows 0 to 2 with getChildAt.
        waitFor(() -> dialog.recommendAdapter != null && dialog.recommendList.getChildCount() >= 3);
        return dialog;
    }

    private static TextView cell(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    @Test
    public void ownTaskAndRecommendationAddedInOneSubmit() {
        TaskDialog dialog = openAddDialog();
        View row = dialog.recommendList.getChildAt(0);
        assertEquals("【阅读】睡前给孩子讲一个故事", cell(row, R.id.task_list_recommend_content).getText().toString());
        // A recommendation with no task shows 添加 in its time cell. Touching that cell opens a time
        // picker for it, just as touching the own task's time field does.
        assertEquals("添加", cell(row, R.id.task_list_recommend_time).getText().toString());
        ((EditText) dialog.findViewById(R.id.task_custom_editText)).setText("讲故事");
        touch(dialog.findViewById(R.id.task_custom_editTime));
        String own = pickTime();
        touch(cell(row, R.id.task_list_recommend_time));
        String picked = pickTime();
        dialog.findViewById(R.id.task_submit).performClick();
        // One submit sends both tasks. With the seeded one, the fragment lists 3, and the server
        // list holds the seed, the own task and the recommendation at indexes 0, 1 and 2.
        waitFor(() -> !dialog.isShowing() && fragment.items.size() == 3);

        TaskApi.Task ownTask = server.tasks.list.get(1);
        assertEquals("讲故事", ownTask.content);
        // The own task has no template links: all four fields are empty strings, since a null
        // would print as "null" in the concatenation.
        assertEquals("", ownTask.adid + ownTask.ttid + ownTask.tlid + ownTask.remark);
        assertEquals(own + ":00", ownTask.remindtime);
        TaskApi.Task recommended = server.tasks.list.get(2);
        assertEquals("睡前给孩子讲一个故事", recommended.content);
        assertEquals(picked + ":00", recommended.remindtime);
        // The first recommendation links to ids 1, 1 and 1 and copies the first template's remark.
        assertEquals("1|1|1", recommended.adid + "|" + recommended.ttid + "|" + recommended.tlid);
        assertEquals(server.tasks.templates.get(0).remark, recommended.remark);
    }

    @Test
    public void emptySubmitIsRefused() {
        TaskDialog dialog = openAddDialog();
        dialog.findViewById(R.id.task_submit).performClick();
        // Neither text nor a picked recommendation is present, so the refusal is local: the toast
        // is already there, no wait is needed, and the server list still holds only the seed.
        assertEquals("你尚未设置互动，不能提交哦", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(1, server.tasks.list.size());
    }

    /** Submit tapped before the recommendations have arrived: refused when empty, the own task alone otherwise. */
    @Test
    public void submitBeforeTheRecommendationsArrive() {
        seed("散步", TODAY + " 18:00:00", "0");
        start();
        fragment.rootView.findViewById(R.id.task_button).performClick();
        TaskDialog dialog = dialog(TaskDialog.class);
        // Nothing has been waited for yet, so the recommendation adapter is still unset and submit
        // has to cope without it.
        assertEquals(null, dialog.recommendAdapter);
        dialog.findViewById(R.id.task_submit).performClick();
        assertEquals("你尚未设置互动，不能提交哦", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.task_custom_editText)).setText("讲故事");
        dialog.findViewById(R.id.task_submit).performClick();
        // Only the own task is sent (the server list grows to 2), and the recommendations still
        // finish loading afterwards.
        waitFor(() -> !dialog.isShowing() && fragment.items.size() == 2 && dialog.recommendAdapter != null);
        assertEquals("讲故事", server.tasks.list.get(1).content);
    }

    /** A task the server refuses (blank text) keeps the dialog open with submit enabled again. */
    @Test
    public void refusedSubmitCanBeRetried() {
        TaskDialog dialog = openAddDialog();
        ((EditText) dialog.findViewById(R.id.task_custom_editText)).setText("  ");
        dialog.findViewById(R.id.task_submit).performClick();
        // This error toast arrives only after the reply, hence the wait. No task is stored, so the
        // server list still holds just the seed.
        waitFor(() -> "互动内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.task_submit).isEnabled());
        assertEquals(1, server.tasks.list.size());
    }

    /** A planned recommendation shows its time and is updated, a done one shows "完成" and can't be picked. */
    @Test
    public void recommendationsShowTheirPlannedState() {
        String planned = LocalDate.now().plusDays(1) + " 19:30:00";
        TaskApi.Task reading = server.tasks.save(uid, "", "1", "睡前给孩子讲一个故事", planned, "", "1", "1");
        // The task returned by save is the one that later asserts read, so setting its status
        // marks this walk task as done in the server's list.
        server.tasks.save(uid, "", "2", "和孩子去公园散步半小时", TODAY + " 07:00:00", "", "2", "2").status = "1";
        TaskDialog dialog = openAddDialog();
        View row0 = dialog.recommendList.getChildAt(0);
        View row1 = dialog.recommendList.getChildAt(1);
        // Row 0 matches the planned reading task and shows its time in relative form, row 1
        // matches the done walk, and row 2 has no task.
        assertEquals(NetUtils.formatRelativeTime(planned), cell(row0, R.id.task_list_recommend_time).getText().toString());
        assertEquals("完成", cell(row1, R.id.task_list_recommend_time).getText().toString());
        assertEquals("添加", cell(dialog.recommendList.getChildAt(2), R.id.task_list_recommend_time).getText().toString());

        // Touching the done row's cell opens no picker, so the next pickTime answers the row 0
        // touch. Its picker starts at the planned time cut to 16 characters, which is the date and
        // minute.
        touch(cell(row1, R.id.task_list_recommend_time));
        touch(cell(row0, R.id.task_list_recommend_time));
        assertEquals(planned.substring(0, 16), pickTime());
        dialog.findViewById(R.id.task_submit).performClick();
        waitFor(() -> !dialog.isShowing());
        // Re-picking a planned recommendation adds no record: the seed, the reading task and the
        // walk make 3, and the reading task keeps its time because the picked value equals it.
        assertEquals(3, server.tasks.list.size());
        assertEquals(planned, reading.remindtime);
    }

    @Test
    public void emptyDayOpensTheDefaultDialogForThatDay() {
        // With nothing seeded, today is empty, so start shows the toast and today's default dialog
        // right away.
        start();
        TaskDefaultDialog today = dialog(TaskDefaultDialog.class);
        assertEquals("这一天还没有安排互动", ShadowToast.getTextOfLatestToast());
        assertEquals("这一天还没有任务，添加一些吧", ((TextView) today.findViewById(R.id.dialog_task_default_text1)).getText().toString());
        today.findViewById(R.id.dialog_task_default_close).performClick();

        // dayOf gives the date text the test expects for the chosen column; that day's headline
        // shows the date as month and day.
        String day = dayOf(otherColumn());
        fragment.rootView.findViewById(COLUMNS[otherColumn()]).performClick();
        TaskDefaultDialog dialog = dialog(TaskDefaultDialog.class);
        waitFor(() -> dialog.adapter != null && dialog.recommendList.getChildCount() >= 3);
        assertEquals(LocalDate.parse(day).format(DateTimeFormatter.ofPattern("M月d日")) + " 还没有任务，添加一些吧",
                ((TextView) dialog.findViewById(R.id.dialog_task_default_text1)).getText().toString());
        ((EditText) dialog.findViewById(R.id.task_default_custom_editText)).setText("讲故事");
        touch(dialog.findViewById(R.id.task_default_custom_editTime));
        // For a day that is not today, the own task's picker starts at 08:00 on that day.
        assertEquals(day + " 08:00", pickTime());
        touch(dialog.recommendList.getChildAt(1).findViewById(R.id.task_list_recommend_time));
        String picked = pickTime();
        dialog.findViewById(R.id.task_default_submit).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals(day + " 08:00:00", server.tasks.list.get(0).remindtime);
        assertEquals("讲故事", server.tasks.list.get(0).content);
        assertEquals(picked + ":00", server.tasks.list.get(1).remindtime);
        // The row 1 recommendation links to id 2, matching the second template.
        assertEquals("2", server.tasks.list.get(1).adid);
        // The fragment counts only the viewed day's tasks: 2 when the picked recommendation time
        // falls on that day, and 1 otherwise.
        waitFor(() -> fragment.items.size() == (picked.startsWith(day) ? 2 : 1));
    }

    @Test
    public void recommendationTextOpensItsDetail() {
        TaskDialog dialog = openAddDialog();
        // Tapping a row's text rather than its time cell opens the recommendation's detail.
        dialog.recommendList.getChildAt(1).findViewById(R.id.task_list_recommend_content).performClick();
        TaskRecommendInfoDialog info = dialog(TaskRecommendInfoDialog.class);
        waitFor(() -> info.titleView.getText().length() > 0);
        assertEquals("和孩子去公园散步半小时", info.titleView.getText().toString());
        assertEquals("户外运动", info.typeButton.getText().toString());
        assertEquals("运动", info.labelButton.getText().toString());
        // The second template's remark is loaded into the web view unchanged.
        assertEquals(server.tasks.templates.get(1).remark, shadowOf(info.contentView).getLastLoadData().data);
    }
}
