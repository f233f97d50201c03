/*
 * On each toggle, writes the switch state both to the static DialogHelper.settingTask and to the
 * activity's session under setting_task, so the two stay equal after every change.
 */
package unnamed;

import android.widget.CompoundButton;

import com.jaldano.parentTask.activity.SettingActivity;

public final class SettingTaskCheckListener implements CompoundButton.OnCheckedChangeListener {

	public SettingTaskCheckListener(SettingActivity settingActivity) {
		activity = settingActivity;
	}

	private SettingActivity activity;

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		DialogHelper.settingTask = isChecked;
		SettingActivity.getSession(activity).putBoolean("setting_task", isChecked);
	}
	
}
