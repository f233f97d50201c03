/*
 * Handles taps on TaskFragment's seven day layouts. It copies the tapped day's yyyy-mm-dd tag into
 * selectedDate, calls selectWeek with that day's index (1 to 6 for Monday to Saturday, 0 for
 * Sunday), then reloads the tasks.
 */
package unnamed;

import android.view.View;

import com.jaldano.parentTaskjo.R;

/**
 * 选择周
 */
final class WeekClickListener implements View.OnClickListener {

	private TaskFragment owner;
	WeekClickListener(TaskFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.task_week_1_layout:
			// selectedDate must be set before selectWeek and loadDayTasks, since both read it.
			owner.selectedDate = (String) owner.weekDay1Text.getTag();
			owner.selectWeek(1);
			break;
		case R.id.task_week_2_layout:
			owner.selectedDate = (String) owner.weekDay2Text.getTag();
			owner.selectWeek(2);
			break;
		case R.id.task_week_3_layout:
			owner.selectedDate = (String) owner.weekDay3Text.getTag();
			owner.selectWeek(3);
			break;
		case R.id.task_week_4_layout:
			owner.selectedDate = (String) owner.weekDay4Text.getTag();
			owner.selectWeek(4);
			break;
		case R.id.task_week_5_layout:
			owner.selectedDate = (String) owner.weekDay5Text.getTag();
			owner.selectWeek(5);
			break;
		case R.id.task_week_6_layout:
			owner.selectedDate = (String) owner.weekDay6Text.getTag();
			owner.selectWeek(6);
			break;
		case R.id.task_week_0_layout:
			owner.selectedDate = (String) owner.weekDay0Text.getTag();
			owner.selectWeek(0);
			break;
		default:
			break;
		}
		
		// Also runs for an unknown view id, reloading the unchanged date.
		owner.loadDayTasks();
	}
}
