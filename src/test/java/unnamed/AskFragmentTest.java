/*
 * Tests the ask tab of the main screen after a real login: the expert strip and expert profile,
 * the ask dialog with its points and expert checks, my questions with answers and recommended
 * tasks, hot questions with search, and the share button. `openAskTab` fills `main`, `tabs` and
 * `fragment`, and every test calls it after `register`, so the helpers that read `fragment` work
 * only after it. Points come from invites, since each friend who registers with the asker's mobile
 * as code earns points; the tests read the resulting amount from the server instead of fixing a
 * number, except for the zero-invite case.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.jaldano.parentTask.AppTestCase;
import com.jaldano.parentTask.MainActivity;
import com.jaldano.parentTaskjo.R;

/** The ask tab, logged in through the login screen, against the backend stand-in. */
public class AskFragmentTest extends AppTestCase {

    /**
     * Set by `openAskTab` in each test.
     */
    private MainActivity main;
    private FragmentTabHost tabs;
    private AskFragment fragment;

    /** Registers the asker, and as many friends with the asker's mobile as invitation code (each invite earns points). */
    private static void register(int invites) throws Exception {
        registerAccount(MOBILE, "");
        for (int i = 0; i < invites; i++) {
            // For i from 0 to 9 this gives distinct eleven-digit mobiles, from 13700000000 to
            // 13700000009.
            registerAccount("1370000000" + i, MOBILE);
        }
    }

    /** Logs in on the login screen, opens the main screen it starts and switches to the ask tab; returns the uid. */
    private String openAskTab() {
        main = logInToMainScreen(MOBILE);
        tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(1);
        // The fragment is added under its tag only after the tab switch, so the test waits for it
        // and then for its adapter and first expert row.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("专家问答") != null);
        fragment = (AskFragment) main.getSupportFragmentManager().findFragmentByTag("专家问答");
        waitFor(() -> fragment.askAdapter != null && fragment.expertListView.getChildCount() > 0);
        // The uid is the one the login stored in the preferences.
        return PrefsManager.getInstance(main).getString("uid", "");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A down and an up at the same point 50 ms apart: a real tap through the view's touch
     * handling, used where the target is found from coordinates rather than with `performClick`.
     */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Opens the ask dialog with the ask button and waits for the expert list it loads. */
    private AskExpertDialog openAskDialog() {
        fragment.rootView.findViewById(R.id.ask_button2).performClick();
        AskExpertDialog dialog = (AskExpertDialog) ShadowDialog.getLatestDialog();
        // The old adapter is kept so that the wait ends only when the dialog has replaced it with
        // the list loaded from the server.
        ExpertListAdapter before = dialog.expertAdapter;
        waitFor(() -> dialog.expertAdapter != before && dialog.expertList.getChildCount() > 0);
        return dialog;
    }

    private static CheckBox expertBox(AskExpertDialog dialog, int position) {
        // The checkbox of an expert row also shows that expert's price as its text.
        return (CheckBox) dialog.expertList.getChildAt(position).findViewById(R.id.expert_points);
    }

    private static void write(AskExpertDialog dialog, String title, String content) {
        ((TextView) dialog.findViewById(R.id.ask_edit_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.ask_edit_content)).setText(content);
        dialog.findViewById(R.id.ask_submit).performClick();
    }

    /** The strip shows names and photos, the arrows scroll it, a tap opens the profile, asking preselects. */
    @Test
    public void expertStripScrollsAndOpensAProfileThatPreselects() throws Exception {
        register(0);
        openAskTab();
        View first = fragment.expertListView.getChildAt(0);
        assertEquals("王静", text(first, R.id.expert_title));
        // Expert photos load asynchronously, so the icon is awaited.
        waitFor(() -> ((ImageView) first.findViewById(R.id.expert_icon)).getDrawable() != null);

        fragment.rootView.findViewById(R.id.ask_arrow_button1).performClick();
        // The first arrow moves the strip 20 px to the left, and the second brings it back to 0.
        waitFor(() -> first.getLeft() == -20);
        fragment.rootView.findViewById(R.id.ask_arrow_button2).performClick();
        waitFor(() -> first.getLeft() == 0);

        View second = fragment.expertListView.getChildAt(1);
        // The tap lands 5 px inside the second row's left edge, so the strip's coordinate lookup
        // picks the second expert.
        touch(fragment.expertListView, second.getLeft() + 5, 5);
        ExpertInfoDialog info = fragment.expertNavigator;
        waitFor(() -> info.isShowing() && info.nameView.getText().length() > 0 && info.headImage.getDrawable() != null);
        assertEquals("李明", info.nameView.getText().toString());
        assertEquals("儿科医生，关注儿童营养、睡眠与生长发育。", info.infoView.getText().toString());

        // Asking from the profile opens the ask dialog with only this expert ticked; the
        // checked-ids map holds a single value, "2".
        info.findViewById(R.id.edit_expertInfo_submit).performClick();
        AskExpertDialog ask = (AskExpertDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> ask.expertAdapter != null && ask.expertList.getChildCount() > 1);
        assertTrue(expertBox(ask, 1).isChecked());
        assertEquals("2", ask.expertAdapter.getCheckedIds().values().iterator().next());
        assertEquals(1, ask.expertAdapter.getCheckedIds().size());
    }

    /** Points from an invite; one expert, a title and a question; it shows in my questions and costs the coin; a second one the same way. */
    @Test
    public void askingWithInvitePointsAddsTheQuestionAndTakesTheCoin() throws Exception {
        register(1);
        String uid = openAskTab();
        // The points come from the server after the invite, not from a fixed number.
        int points = server.user(uid).points;
        AskExpertDialog dialog = openAskDialog();
        assertEquals("可用积分：" + points + "分", dialog.pointsView.getText().toString());
        // The first expert costs 10 points.
        assertEquals("10积分", expertBox(dialog, 0).getText().toString());
        expertBox(dialog, 0).performClick();
        dialog.findViewById(R.id.ask_submit).performClick();
        // With enough points and one expert ticked, submitting first reveals the question layout
        // instead of sending anything.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ask_edit_askLayout).getVisibility());

        // An empty content is refused with a toast, and the dialog stays open.
        write(dialog, "孩子不爱吃饭", "");
        assertEquals("请输入您要提问的问题及标题！", ShadowToast.getTextOfLatestToast());
        write(dialog, "孩子不爱吃饭", "四岁，每顿饭都要追着喂，怎么办？");
        // A successful ask closes the dialog, lists the question as unanswered and takes the
        // expert's 10 points.
        waitFor(() -> !dialog.isShowing() && fragment.askListView.getChildCount() == 1);
        assertEquals("孩子不爱吃饭", text(fragment.askListView.getChildAt(0), R.id.ask_item_question));
        assertEquals("未回答", text(fragment.askListView.getChildAt(0), R.id.ask_item_answer));
        assertEquals(points - 10, server.user(uid).points);

        // A second question works the same way, and the deductions add up to 20.
        AskExpertDialog again = openAskDialog();
        expertBox(again, 0).performClick();
        again.findViewById(R.id.ask_submit).performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ask_edit_askLayout).getVisibility());
        write(again, "孩子怕黑", "晚上不敢一个人睡，怎么办？");
        waitFor(() -> !again.isShowing() && fragment.askListView.getChildCount() == 2);
        assertEquals(points - 20, server.user(uid).points);
    }

    /** The rules of asking: no points, no expert, two experts, and an expert dearer than the points. */
    @Test
    public void askingIsRefusedWithoutPointsOrWithoutExactlyOneAffordableExpert() throws Exception {
        register(0);
        String uid = openAskTab();
        AskExpertDialog dialog = openAskDialog();
        // Without invites the points are 0, and submitting is refused with the top-up toast while
        // the question layout stays hidden.
        assertEquals("可用积分：0分", dialog.pointsView.getText().toString());
        expertBox(dialog, 0).performClick();
        dialog.findViewById(R.id.ask_submit).performClick();
        assertEquals("积分不足，请您充值积分！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dialog.findViewById(R.id.ask_edit_askLayout).getVisibility());
        dialog.findViewById(R.id.dialog_ask_close).performClick();

        // One invitee registered now gives the asker points for the rest of the test.
        registerAccount("13700000009", MOBILE);
        int points = server.user(uid).points;
        AskExpertDialog again = openAskDialog();
        // With no expert ticked, submitting is refused.
        again.findViewById(R.id.ask_submit).performClick();
        assertEquals("请选择要提问的专家！", ShadowToast.getTextOfLatestToast());

        expertBox(again, 0).performClick();
        expertBox(again, 2).performClick();
        // A row built again, as after scrolling it away and back, keeps its tick.
        assertTrue(((CheckBox) again.expertAdapter.getView(2, null, again.expertList).findViewById(R.id.expert_points)).isChecked());
        again.findViewById(R.id.ask_submit).performClick();
        write(again, "孩子不爱吃饭", "怎么办？");
        // With two experts ticked, writing the question gets no further: the submit button stays
        // enabled.
        assertTrue(again.findViewById(R.id.ask_submit).isEnabled());

        ExpertListAdapter twoChecked = again.expertAdapter;
        // Closing makes the dialog load a new adapter with the ticks cleared; the wait on the new
        // adapter makes sure of that before only expert 2 is ticked.
        again.findViewById(R.id.dialog_ask_close).performClick();
        waitFor(() -> again.expertAdapter != twoChecked && again.expertList.getChildCount() > 2);
        expertBox(again, 2).performClick();
        again.findViewById(R.id.ask_submit).performClick();
        write(again, "孩子不爱吃饭", "怎么办？");
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("积分不足，向"));
        // Expert 2 costs 30 points, more than the invite gave; the refusal names the expert and
        // the price, nothing is posted and the points stay unchanged.
        assertEquals("积分不足，向张华提问需要30积分", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isShowing() && again.findViewById(R.id.ask_submit).isEnabled());
        assertTrue(server.asks.list.isEmpty());
        assertEquals(points, server.user(uid).points);
    }

    /** Unanswered and answered questions; the detail shows the answer and its recommended tasks. */
    @Test
    public void myQuestionsShowTheAnswerAndItsRecommendedTasks() throws Exception {
        register(2);
        String uid = openAskTab();
        // Two questions are posted straight to the server, to experts "1" and "2", without going
        // through the dialog.
        post("addAsk", "uid", uid, "title", "孩子不爱吃饭", "content", "每顿饭都要追着喂", "edid", "1");
        post("addAsk", "uid", uid, "title", "孩子怕黑", "content", "晚上不敢一个人睡", "edid", "2");
        // Only the first question gets an answer; the two trailing arguments show up later as its
        // two recommended tasks.
        server.asks.answer(server.asks.list.get(0).id, "少给零食，饭前一起散步。", "2", "3");
        // The my-questions tab reloads the list from the server.
        fragment.rootView.findViewById(R.id.ask_tab1).performClick();
        waitFor(() -> fragment.askListView.getChildCount() == 2);
        ListView asks = fragment.askListView;
        // The list is newest first: the unanswered second question comes before the answered first
        // one, which shows its reply time and the answering expert's name.
        assertEquals("孩子怕黑", text(asks.getChildAt(0), R.id.ask_item_question));
        assertEquals("未回答", text(asks.getChildAt(0), R.id.ask_item_answer));
        assertEquals(server.asks.list.get(0).replyTime + " 王静 已回答", text(asks.getChildAt(1), R.id.ask_item_answer));

        asks.performItemClick(asks.getChildAt(1), 1, 1);
        AskInfoDialog info = fragment.askNavigator;
        // The detail fills in asynchronously, so the reply and both recommended rows are awaited.
        waitFor(() -> info.replyView.getText().length() > 0 && info.recommendList.getChildCount() == 2);
        assertEquals("少给零食，饭前一起散步。", info.replyView.getText().toString());
        assertEquals("王静 " + server.asks.list.get(0).replyTime, info.replyTimeView.getText().toString());
        assertEquals("【运动】和孩子去公园散步半小时", text(info.recommendList.getChildAt(0), R.id.ask_list_recommend_content));
        // Until a time is picked, a recommended task's time cell offers to add it.
        assertEquals("添加", text(info.recommendList.getChildAt(0), R.id.ask_list_recommend_time));
        // A row handed back for reuse shows the item it is asked for.
        View reused = info.recommendList.getAdapter().getView(1, info.recommendList.getChildAt(0), info.recommendList);
        assertEquals(text(info.recommendList.getChildAt(1), R.id.ask_list_recommend_content), text(reused, R.id.ask_list_recommend_content));

        info.findViewById(R.id.dialog_askInfo_close).performClick();
        asks.performItemClick(asks.getChildAt(0), 0, 0);
        // An unanswered question shows the no-reply text, puts the asked expert's name in the time
        // view and hides the recommendations.
        waitFor(() -> "尚未回复".contentEquals(info.replyView.getText()));
        assertEquals("李明", info.replyTimeView.getText().toString());
        assertEquals(View.GONE, info.recommendLayout.getVisibility());
    }

    /** A time picked on a recommended task of an answer puts it in the plan; the task tab shows it that day. */
    @Test
    public void pickingATimeOnARecommendedTaskPlansIt() throws Exception {
        register(1);
        String uid = openAskTab();
        post("addAsk", "uid", uid, "title", "孩子不爱运动", "content", "周末总在家看电视", "edid", "1");
        // One recommended task, "2", comes with this answer.
        server.asks.answer(server.asks.list.get(0).id, "多带孩子出门走走。", "2");
        fragment.rootView.findViewById(R.id.ask_tab1).performClick();
        waitFor(() -> fragment.askListView.getChildCount() == 1);
        fragment.askListView.performItemClick(fragment.askListView.getChildAt(0), 0, 0);
        AskInfoDialog info = fragment.askNavigator;
        waitFor(() -> info.recommendList.getChildCount() == 1);
        // The previous dialog is kept, so the wait ends only when the time picker's dialog has
        // appeared.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        touch(info.recommendList.getChildAt(0).findViewById(R.id.ask_list_recommend_time), 1, 1);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        // The dialog title holds the picked time as date and minutes, e.g. "2025-03-05 20:00"; the
        // saved reminder adds ":00", and `substring(11)` leaves "20:00" for the task list.
        String picked = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "专家推荐任务已设置".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(picked + ":00", server.tasks.list.get(0).remindtime);
        // The planned task records the recommended task "2" in `adid`.
        assertEquals("2", server.tasks.list.get(0).adid);

        info.findViewById(R.id.dialog_askInfo_close).performClick();
        // Tab 0 is the task tab, which lists the planned task with its picked time.
        tabs.setCurrentTab(0);
        TaskFragment tasks = (TaskFragment) main.getSupportFragmentManager().findFragmentByTag("家长任务");
        waitFor(() -> tasks.taskListView.getChildCount() == 1);
        assertEquals("和孩子去公园散步半小时", text(tasks.taskListView.getChildAt(0), R.id.task_item_content));
        assertEquals(picked.substring(11), text(tasks.taskListView.getChildAt(0), R.id.task_item_time));
    }

    /** The hot questions tab lists them all; a tap opens one. */
    @Test
    public void hotQuestionsListAndOpen() throws Exception {
        register(0);
        openAskTab();
        fragment.rootView.findViewById(R.id.ask_tab2).performClick();
        // The hot tab lists all four questions.
        waitFor(() -> fragment.hotListView.getCount() == 4);
        assertEquals(View.VISIBLE, fragment.rootView.findViewById(R.id.ask_scrollView).getVisibility());
        assertEquals("三岁孩子每天要睡多久？", text(fragment.hotListView.getChildAt(1), R.id.ask_item_question));

        fragment.hotListView.performItemClick(fragment.hotListView.getChildAt(1), 1, 1);
        AskHotInfoDialog info = fragment.hotAskNavigator;
        waitFor(() -> info.contentView.getText().length() > 0);
        assertEquals("三岁孩子每天要睡多久？", info.titleView.getText().toString());
        assertEquals("三岁左右的孩子每天需要十一到十三个小时的睡眠，包括午睡。", info.contentView.getText().toString());
    }

    /** The hot questions' search: a keyword matches titles and contents; none matches nothing; an empty box lists all. */
    @Test
    public void searchFiltersTitlesAndContents() throws Exception {
        register(0);
        openAskTab();
        fragment.rootView.findViewById(R.id.ask_tab2).performClick();
        waitFor(() -> fragment.hotListView.getCount() == 4);
        TextView box = (TextView) fragment.rootView.findViewById(R.id.ask_seach_text);
        // Each entry is a keyword followed by the titles it must leave in order: "午睡" appears only
        // in the sleep question's content, "游泳" matches nothing, and the empty keyword lists all
        // four.
        String[][] searches = {{"发脾气", "孩子发脾气时怎么办？"}, {"午睡", "三岁孩子每天要睡多久？"}, {"游泳"},
                {"", "孩子发脾气时怎么办？", "三岁孩子每天要睡多久？", "怎样让孩子爱上阅读？", "孩子挑食怎么办？"}};
        for (String[] search : searches) {
            box.setText(search[0]);
            fragment.rootView.findViewById(R.id.ask_seach_button).performClick();
            // `subList(1, …)` drops the keyword and leaves the expected titles.
            List<String> titles = Arrays.asList(search).subList(1, search.length);
            // The fragment's data list is compared by "ask_title", so both the filter and its
            // order are checked.
            waitFor(() -> titles.equals(fragment.hotAskList.stream().map(row -> ((Map) row).get("ask_title")).collect(Collectors.toList())));
            assertEquals(titles.size(), fragment.hotListView.getCount());
        }
    }

    /** The share button starts the main screen for result 54, and the return selects the share tab. */
    @Test
    public void shareButtonSelectsTheShareTabOnReturn() throws Exception {
        register(0);
        openAskTab();
        fragment.rootView.findViewById(R.id.ask_button1).performClick();
        // The share button starts MainActivity for a result with request code 54.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(54, started.requestCode);
        assertEquals(MainActivity.class.getName(), started.intent.getComponent().getClassName());
        // Feeding a RESULT_OK back for that request switches the tabs to 3.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertEquals(3, tabs.getCurrentTab());
    }
}
