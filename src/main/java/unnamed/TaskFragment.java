/*
 * Shows one week as seven day cells above a task list for the selected date, and turns task
 * gestures and menu choices into HTTP requests whose callbacks update this fragment. onCreateView
 * sets selectedDate to today, tags each day cell with its yyyy-mm-dd date, marks today, loads
 * today's tasks and only then builds the dialogs. WeekClickListener later copies a tapped cell's
 * tag into selectedDate, calls selectWeek and reloads. selectedDate is the state shared by
 * loadDayTasks, selectWeek and showDefaultTaskDialog, so it must be set before any of them runs.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldano.parentTask.widget.SlideCutListView;
import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务清单
 */
public class TaskFragment extends Fragment implements View.OnClickListener {
	
	/**
	 * Log tag also used by callbacks in this package, such as DeleteAllResponseHandler.
	 */
	static String TAG = "TaskFragment";

	// 用户偏好设置
	PrefsManager userPreferences = null;

	TextView textContent1;
	TextView textContent2;
	TextView textContent3;

	/**
	 * Swipe-capable list; onCreateView attaches a SlideScrollListener and a TaskItemClickListener,
	 * each holding this fragment.
	 */
	SlideCutListView taskListView;
	/**
	 * Raw list whose entries onTaskItemAction casts to Map<String, Object> and reads by position,
	 * using keys such as task_id and task_status.
	 */
	List items;
	/**
	 * Not created in this class; getCount, getAllIds and getItem are read from it, so it must be
	 * assigned before any context menu or delete-all action.
	 */
	TaskListAdapter adapter;

	private ImageView addButton;
	// 添加任务入口
	private TaskDialog addTaskDialog;
	// 添加任务对话框
	private TaskDefaultDialog defaultTaskDialog;
	/**
	 * Package-visible and built in onCreateView with a RefreshActionListener for this fragment.
	 */
	TaskInfoDialog taskInfoDialog;
	/**
	 * Created in onCreateView before the new-user CourseNoticeCallback request is sent.
	 */
	NotifyDialog courseNoticeDialog;

	/**
	 * Header labels. onCreateView writes an unpadded month (3), while selectWeek writes the month
	 * split from selectedDate, which keeps its padding (03).
	 */
	private TextView yearText;
	private TextView monthText;

	/**
	 * Day-number cells: index 1 is Monday through 6 Saturday, and 0 is Sunday, shown last. Each
	 * cell's tag holds its yyyy-mm-dd date.
	 */
	TextView weekDay0Text;
	TextView weekDay1Text;
	TextView weekDay2Text;
	TextView weekDay3Text;
	TextView weekDay4Text;
	TextView weekDay5Text;
	TextView weekDay6Text;
	/**
	 * Label line under each day; onCreateView fills it from DateLabelFormatter and selectWeek
	 * colours it together with the matching day text.
	 */
	private TextView weekDay0CountText;
	private TextView weekDay1CountText;
	private TextView weekDay2CountText;
	private TextView weekDay3CountText;
	private TextView weekDay4CountText;
	private TextView weekDay5CountText;
	private TextView weekDay6CountText;

	/**
	 * Returned by onCreateView; callbacks take their toast context from it, so it is null until
	 * the view exists.
	 */
	View rootView;

	/**
	 * 判断今天是星期几
	 */
	private int selectedWeekIndex = -1;

	/** 当前选中的日期 yyyy-mm-dd*/
	String selectedDate;

	/**
	 * 选择周
	 */
	private View.OnClickListener weekClickListener = new WeekClickListener(this);

	/**
	 * 打开选中日期的任务添加对话框
	 */
	public final void showDefaultTaskDialog() {
		// 默认加载时间
		String defaultDate = null;
		// 1、获取当前时间
		Calendar cal = Calendar.getInstance();
		// Today is built in the same yyyy-mm-dd form as selectedDate so the two strings compare
		// directly; Calendar.MONTH is zero-based, hence the +1, and %02d pads, so month index 2
		// becomes 03.
		int cYear = cal.get(Calendar.YEAR);
		int cMonth = cal.get(Calendar.MONTH);
		int cDay = cal.get(Calendar.DAY_OF_MONTH);
		String cDate = String.format("%s-%02d-%02d", cYear, cMonth + 1, cDay);
		// 不是当天任务，设定默认加载时间为8:00
		if (!cDate.equals(selectedDate)) {
			// Only a day other than today gets a preset time of 08:00 on that day; for today
			// defaultDate is passed as null.
			defaultDate = selectedDate + " 08:00:00";
		}
		defaultTaskDialog.showForTask(new AddTaskActionListener(this), defaultDate);
		// 友盟统计代码:日期任务添加页面
		MobclickAgent.onEvent(getActivity(), "inDefAddTaskPage");
	}

	/**
	 * 选择周，效果实现
	 * @param optionWeek
	 */
	public final void selectWeek(int optionWeek) {
		Drawable drawable = getResources().getDrawable(R.drawable.day_arrow);
		// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());

		// The unselected arrow takes its bounds from the selected arrow's minimum size, so both
		// are laid out at the same size.
		Drawable drawable2 = getResources().getDrawable(R.drawable.day_arrow_un);
		drawable2.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());

		// Every cell is first reset to the unselected arrow, then the switch below marks one; this
		// reset-then-mark order leaves at most one highlighted arrow.
		weekDay1Text.setCompoundDrawables(null, drawable2, null, null);
		weekDay2Text.setCompoundDrawables(null, drawable2, null, null);
		weekDay3Text.setCompoundDrawables(null, drawable2, null, null);
		weekDay4Text.setCompoundDrawables(null, drawable2, null, null);
		weekDay5Text.setCompoundDrawables(null, drawable2, null, null);
		weekDay6Text.setCompoundDrawables(null, drawable2, null, null);
		weekDay0Text.setCompoundDrawables(null, drawable2, null, null);

		// Colours are reset the same way, black day text and C666 label, before the red highlight
		// below.
		weekDay1Text.setTextColor(getResources().getColor(R.color.black));
		weekDay1CountText.setTextColor(getResources().getColor(R.color.C666));
		weekDay2Text.setTextColor(getResources().getColor(R.color.black));
		weekDay2CountText.setTextColor(getResources().getColor(R.color.C666));
		weekDay3Text.setTextColor(getResources().getColor(R.color.black));
		weekDay3CountText.setTextColor(getResources().getColor(R.color.C666));
		weekDay4Text.setTextColor(getResources().getColor(R.color.black));
		weekDay4CountText.setTextColor(getResources().getColor(R.color.C666));
		weekDay5Text.setTextColor(getResources().getColor(R.color.black));
		weekDay5CountText.setTextColor(getResources().getColor(R.color.C666));
		weekDay6Text.setTextColor(getResources().getColor(R.color.black));
		weekDay6CountText.setTextColor(getResources().getColor(R.color.C666));
		weekDay0Text.setTextColor(getResources().getColor(R.color.black));
		weekDay0CountText.setTextColor(getResources().getColor(R.color.C666));

		// 处理日期快速定位功能
		String[] ymd = selectedDate.split("-");
		// Requires selectedDate to be set and to contain dashes; a value without them would make
		// ymd[1] throw.
		yearText.setText(ymd[0]);
		monthText.setText(ymd[1]);

		// optionWeek picks the arrow cell: 1 to 6 are Monday to Saturday and 0 is Sunday; any
		// other value leaves every arrow unselected.
		switch (optionWeek) {
		case 1:
			weekDay1Text.setCompoundDrawables(null, drawable, null, null);
			break;
		case 2:
			weekDay2Text.setCompoundDrawables(null, drawable, null, null);
			break;
		case 3:
			weekDay3Text.setCompoundDrawables(null, drawable, null, null);
			break;
		case 4:
			weekDay4Text.setCompoundDrawables(null, drawable, null, null);
			break;
		case 5:
			weekDay5Text.setCompoundDrawables(null, drawable, null, null);
			break;
		case 6:
			weekDay6Text.setCompoundDrawables(null, drawable, null, null);
			break;
		case 0:
			weekDay0Text.setCompoundDrawables(null, drawable, null, null);
			break;
		default:
			break;
		}

		// 当前日期
		int cWeek = selectedWeekIndex != -1 ? selectedWeekIndex : optionWeek;

		// 选中样式
		switch (cWeek) {
		// cWeek is today's index once onCreateView has stored selectedWeekIndex, so the red colour
		// stays on today while the arrow follows the tapped day. Example: today Wednesday (3), tap
		// Friday: arrow on 5, red on 3. Only the first call, made while the index is still -1,
		// colours optionWeek itself.
		case 1:
			weekDay1Text.setTextColor(getResources().getColor(R.color.red));
			weekDay1CountText.setTextColor(getResources().getColor(R.color.red));
			break;
		case 2:
			weekDay2Text.setTextColor(getResources().getColor(R.color.red));
			weekDay2CountText.setTextColor(getResources().getColor(R.color.red));
			break;
		case 3:
			weekDay3Text.setTextColor(getResources().getColor(R.color.red));
			weekDay3CountText.setTextColor(getResources().getColor(R.color.red));
			break;
		case 4:
			weekDay4Text.setTextColor(getResources().getColor(R.color.red));
			weekDay4CountText.setTextColor(getResources().getColor(R.color.red));
			break;
		case 5:
			weekDay5Text.setTextColor(getResources().getColor(R.color.red));
			weekDay5CountText.setTextColor(getResources().getColor(R.color.red));
			break;
		case 6:
			weekDay6Text.setTextColor(getResources().getColor(R.color.red));
			weekDay6CountText.setTextColor(getResources().getColor(R.color.red));
			break;
		case 0:
			weekDay0Text.setTextColor(getResources().getColor(R.color.red));
			weekDay0CountText.setTextColor(getResources().getColor(R.color.red));
			break;
		default:
			break;
		}
	}

	/**
	 * MOVE with a swipe direction toggles one task's completion on the server; CLICK fills the
	 * context menu. position indexes items, and menuInfo is read only for CLICK.
	 */
	public final void onTaskItemAction(TouchAction type, ContextMenu menu, ContextMenu.ContextMenuInfo menuInfo, View view, SwipeDirection swipe, int position) {
		Log.i(TaskFragment.TAG, "setMoveOrLongClick   >>>   " + type);
		switch (type) {
		case MOVE:
			// 完成或取消任务
			ImageView checkIcon = (ImageView) view.findViewById(R.id.task_item_checkIcon);
			// task_status is compared with the strings "0" and "1", so a status held as another
			// type matches neither branch and nothing is sent.
			@SuppressWarnings("unchecked")
			Map<String, Object> item = (Map<String, Object>) items.get(position);
			// 滑动
			switch (swipe) {
			case RIGHT:
				// A right swipe acts only on unfinished tasks (status "0") and asks for status 1;
				// the callback receives the item map and its check icon.
				if ("0".equals(item.get("task_status"))) {
					// 立即完成任务
					Map<String, String> param = new HashMap<String, String>();
					// String concatenation turns the id into text, so a missing task_id is sent as
					// "null".
					param.put("id", item.get("task_id") + "");
					param.put("status", "1");
					new HttpRequest("POST", param, new CompleteTaskCallback(this, item, checkIcon)).send(getString(R.string.url_updateTaskStatus));
				}
				break;
			case LEFT:
				// A left swipe is the reverse: only finished tasks (status "1") go back to 0. Any
				// other direction does nothing.
				if ("1".equals(item.get("task_status"))) {
					// 取消已经完成的任务
					Map<String, String> param = new HashMap<String, String>();
					param.put("id", item.get("task_id") + "");
					param.put("status", "0");
					new HttpRequest("POST", param, new CancelTaskCallback(this, item, checkIcon)).send(getString(R.string.url_updateTaskStatus));
				}
				break;
			default:
				break;
			}
			break;
		case CLICK:
        	// 手势删除任务
        	Log.i(TaskFragment.TAG, "setOnCreateContextMenuListener>>>");
        	// The cast requires CLICK to come from an AdapterView context menu; its position
        	// selects the row whose task_content becomes the menu title.
        	AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            menu.setHeaderTitle((String) ((Map<String, Object>)adapter.getItem(info.position)).get("task_content"));
            // The group id carries the row position; item ids 82 and 83 are the ones
            // onContextItemSelected dispatches on.
            menu.add(info.position, 82, 0, "删除");
            menu.add(info.position, 83, 0, "全部删除");
			break;
		default:
			break;
		}
	}

	/**
	 * 获取任务清单
	 */
	public final void loadDayTasks() {
		// uid、年月日
		String uid = userPreferences.getString("uid", "");
		// 参数
		Map<String, String> param = new HashMap<String, String>();
		// The uid is an empty string when none is stored. This method runs on view creation, after
		// a week tap and after a successful delete-all, each time with the current selectedDate.
		param.put("uid", uid);
		param.put("time", selectedDate);
		HttpRequest request = new HttpRequest("POST", param, new TaskListCallback(this));
		request.activity = getActivity();
		request.send(getString(R.string.url_taskDetail));
	}

	@Override
	public void onClick(View confirmView) {
		// Only the add button is registered with this listener in onCreateView; it logs an
		// analytics event and opens the add dialog with a fresh AddTaskOnClickListener.
		switch (confirmView.getId()) {
		case R.id.task_button:
			MobclickAgent.onEvent(getActivity(), "inAddTaskPage");
			addTaskDialog.showTaskDialog(new AddTaskOnClickListener(this));
			break;
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Holds the long-pressed row's position and id; the same object is handed to
		// DeleteTaskAction.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

		switch (item.getItemId()) {
		case 81:
			Toast.makeText(getActivity(), "修改" + info.id, Toast.LENGTH_LONG).show();
			break;
		// Both delete choices only open a confirm dialog here; the request itself is sent from the
		// listener passed in.
		case 82:
			// 删除
			DialogHelper.showConfirm(getActivity(), R.string.task_dialog_delete_title,
					R.string.task_dialog_delete_content,
					new DeleteTaskAction(this, info));
			break;
			// 全部删除
		case 83:
			// 删除
			DialogHelper.showConfirm(getActivity(), R.string.task_dialog_delall_title,
					R.string.task_dialog_delall_content, 
					new DeleteAllConfirmListener(this));
			break;
		}

		// The superclass result is returned for every item id, handled or not.
		return super.onContextItemSelected(item);
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 加载视图
        rootView  = inflater.inflate(R.layout.fragment_task, null);
        
        // 用户偏好设置
        userPreferences = PrefsManager.getInstance(rootView.getContext());
        
        // 获取当前时间
		final Calendar calendar = Calendar.getInstance();
		// 当前时间
        int cYear = calendar.get(Calendar.YEAR);
        // selectedDate starts as today in yyyy-mm-dd, the form every other method compares and
        // sends.
        int cMonth = calendar.get(Calendar.MONTH);
        int cDay = calendar.get(Calendar.DAY_OF_MONTH);
        selectedDate = String.format("%s-%02d-%02d", cYear, cMonth + 1, cDay);

		// All these views must be found before the selectWeek call below, which writes to the
		// header, day and label views.
		yearText = (TextView) rootView.findViewById(R.id.task_year);
		monthText = (TextView) rootView.findViewById(R.id.task_month);

		weekDay1Text = (TextView) rootView.findViewById(R.id.task_week_1_day);
		weekDay2Text = (TextView) rootView.findViewById(R.id.task_week_2_day);
		weekDay3Text = (TextView) rootView.findViewById(R.id.task_week_3_day);
		weekDay4Text = (TextView) rootView.findViewById(R.id.task_week_4_day);
		weekDay5Text = (TextView) rootView.findViewById(R.id.task_week_5_day);
		weekDay6Text = (TextView) rootView.findViewById(R.id.task_week_6_day);
		weekDay0Text = (TextView) rootView.findViewById(R.id.task_week_0_day);
		
		// All seven layouts share one WeekClickListener, which tells them apart by view id.
		rootView.findViewById(R.id.task_week_1_layout).setOnClickListener(weekClickListener);
		rootView.findViewById(R.id.task_week_2_layout).setOnClickListener(weekClickListener);
		rootView.findViewById(R.id.task_week_3_layout).setOnClickListener(weekClickListener);
		rootView.findViewById(R.id.task_week_4_layout).setOnClickListener(weekClickListener);
		rootView.findViewById(R.id.task_week_5_layout).setOnClickListener(weekClickListener);
		rootView.findViewById(R.id.task_week_6_layout).setOnClickListener(weekClickListener);
		rootView.findViewById(R.id.task_week_0_layout).setOnClickListener(weekClickListener);
		
		weekDay1CountText = (TextView) rootView.findViewById(R.id.task_week_1_cDay);
		weekDay2CountText = (TextView) rootView.findViewById(R.id.task_week_2_cDay);
		weekDay3CountText = (TextView) rootView.findViewById(R.id.task_week_3_cDay);
		weekDay4CountText = (TextView) rootView.findViewById(R.id.task_week_4_cDay);
		weekDay5CountText = (TextView) rootView.findViewById(R.id.task_week_5_cDay);
		weekDay6CountText = (TextView) rootView.findViewById(R.id.task_week_6_cDay);
		weekDay0CountText = (TextView) rootView.findViewById(R.id.task_week_0_cDay);

		// Exactly one check matches: Calendar.SUNDAY maps to 0 and MONDAY to SATURDAY to 1 to 6.
		// selectWeek runs while selectedWeekIndex is still -1, so it colours that day; the index
		// is stored afterwards for later calls.
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			selectWeek(0);
			selectedWeekIndex = 0;
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
			selectWeek(1);
			selectedWeekIndex = 1;
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
			selectWeek(2);
			selectedWeekIndex = 2;
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
			selectWeek(3);
			selectedWeekIndex = 3;
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
			selectWeek(4);
			selectedWeekIndex = 4;
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
			selectWeek(5);
			selectedWeekIndex = 5;
		}
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
			selectWeek(6);
			selectedWeekIndex = 6;
		}

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Overwrites the header selectWeek just set, leaving the month unpadded.
		yearText.setText(year + "");
		monthText.setText((month + 1) + "");

		// Steps back to this week's Monday. DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so minus
		// 2 gives days since Monday, and Sunday's -1 becomes 6. Wednesday: 4 - 2 = 2 days back;
		// Sunday: 6 days back.
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 2;
		dayOfWeek = dayOfWeek < 0 ? 6 : dayOfWeek;
		// Calendar.add rolls across month and year ends, so every tag below is a valid date.
		calendar.add(Calendar.DAY_OF_MONTH, -dayOfWeek);

		// 第一天

		int sYear = calendar.get(Calendar.YEAR);
		int sMonth = calendar.get(Calendar.MONTH);
		int sDay = calendar.get(Calendar.DAY_OF_MONTH);
		// Each cell shows the bare day number and keeps the full yyyy-mm-dd date as its tag, which
		// WeekClickListener copies into selectedDate.
		weekDay1Text.setText(sDay + "");
		weekDay1Text.setTag(String.format("%s-%02d-%02d", sYear, sMonth + 1, sDay));
		// DateLabelFormatter is built and read before the next add moves the shared calendar one
		// day on.
		weekDay1CountText.setText(new DateLabelFormatter(calendar).toString());

		// 第二天 +1

		calendar.add(Calendar.DAY_OF_MONTH, 1);
		int sYear2 = calendar.get(Calendar.YEAR);
		int sMonth2 = calendar.get(Calendar.MONTH);
		int sDay2 = calendar.get(Calendar.DAY_OF_MONTH);
		weekDay2Text.setText(sDay2 + "");
		weekDay2Text.setTag(String.format("%s-%02d-%02d", sYear2, sMonth2 + 1, sDay2));
		weekDay2CountText.setText(new DateLabelFormatter(calendar).toString());

		// 第三天+2
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		int sYear3 = calendar.get(Calendar.YEAR);
		int sMonth3 = calendar.get(Calendar.MONTH);
		int sDay3 = calendar.get(Calendar.DAY_OF_MONTH);
		weekDay3Text.setText(sDay3 + "");
		weekDay3Text.setTag(String.format("%s-%02d-%02d", sYear3, sMonth3 + 1, sDay3));
		weekDay3CountText.setText(new DateLabelFormatter(calendar).toString());

		// 第四天+3
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		int sYear4 = calendar.get(Calendar.YEAR);
		int sMonth4 = calendar.get(Calendar.MONTH);
		int sDay4 = calendar.get(Calendar.DAY_OF_MONTH);
		weekDay4Text.setText(sDay4 + "");
		weekDay4Text.setTag(String.format("%s-%02d-%02d", sYear4, sMonth4 + 1, sDay4));
		weekDay4CountText.setText(new DateLabelFormatter(calendar).toString());

		// 第五天+4
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		int sYear5 = calendar.get(Calendar.YEAR);
		int sMonth5 = calendar.get(Calendar.MONTH);
		int sDay5 = calendar.get(Calendar.DAY_OF_MONTH);
		weekDay5Text.setText(sDay5 + "");
		weekDay5Text.setTag(String.format("%s-%02d-%02d", sYear5, sMonth5 + 1, sDay5));
		weekDay5CountText.setText(new DateLabelFormatter(calendar).toString());

		// 第六天+5
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		int sYear6 = calendar.get(Calendar.YEAR);
		int sMonth6 = calendar.get(Calendar.MONTH);
		int sDay6 = calendar.get(Calendar.DAY_OF_MONTH);
		weekDay6Text.setText(sDay6 + "");
		weekDay6Text.setTag(String.format("%s-%02d-%02d", sYear6, sMonth6 + 1, sDay6));
		weekDay6CountText.setText(new DateLabelFormatter(calendar).toString());

		// 第七天+6
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		int sYear7 = calendar.get(Calendar.YEAR);
		int sMonth7 = calendar.get(Calendar.MONTH);
		int sDay7 = calendar.get(Calendar.DAY_OF_MONTH);
		// The seventh step lands on Sunday, which goes into the index-0 cell shown last.
		weekDay0Text.setText(sDay7 + "");
		weekDay0Text.setTag(String.format("%s-%02d-%02d", sYear7, sMonth7 + 1, sDay7));
		weekDay0CountText.setText(new DateLabelFormatter(calendar).toString());

		taskListView = (SlideCutListView) rootView.findViewById(R.id.task_listView);
		taskListView.setLeftAndRightScrollListener(new SlideScrollListener(this));
		taskListView.setOnItemClickListener(new TaskItemClickListener(this));

		items = new ArrayList();
		textContent1 = (TextView) rootView.findViewById(R.id.task_text_content1);
		textContent2 = (TextView) rootView.findViewById(R.id.task_text_content2);
		textContent3 = (TextView) rootView.findViewById(R.id.task_text_content3);

		// 获取当天任务列表
		loadDayTasks();

		// The click is handled by this fragment's onClick, which matches the task_button id.
		addButton = (ImageView) rootView.findViewById(R.id.task_button);
		addButton.setOnClickListener(this);

		// The dialogs exist only after this point; showDefaultTaskDialog and the add button need
		// onCreateView to have finished.
		addTaskDialog = new TaskDialog(getActivity());
		// The dialogs are created after loadDayTasks has already sent its request.
		taskInfoDialog = new TaskInfoDialog(getActivity(), new RefreshActionListener(this));
        defaultTaskDialog = new TaskDefaultDialog(getActivity());
        courseNoticeDialog = new NotifyDialog(getActivity());
        // 判断是否新用户
        Bundle args = getArguments();
        // A missing Bundle or isNewUser key skips the course notice, since getBoolean then returns
        // false.
        if (args != null && args.getBoolean("isNewUser")) {
        	String url = getString(R.string.url_courseDefInfo);
        	// Uses the constructor without method or params; the callback also receives the
        	// fragment's arguments.
        	new HttpRequest(new CourseNoticeCallback(this, args)).send(url);
        }

        // 友盟统计代码
        MobclickAgent.onEvent(getActivity(), "inTaskPage");

        return rootView;
    }

	@Override
	public void onPause() {
		// Ends the analytics page span named TaskFragment, paired with onPageStart in onResume.
		super.onPause();
		
		// like onActivityPause
		MobclickAgent.onPageEnd("TaskFragment");
	}

	@Override
	public void onResume() {
		// Starts the analytics page span after super.onResume, matched by onPageEnd in onPause.
		super.onResume();
		
		// like onActivityResume
		MobclickAgent.onPageStart("TaskFragment");
	}

    
}
