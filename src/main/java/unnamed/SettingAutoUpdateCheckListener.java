/*
 * Mirrors the auto-update switch into two places on every toggle: the static DialogHelper flag in
 * the running process and the activity's session store. The two therefore hold the same value
 * after each change.
 */
package unnamed;

import android.widget.CompoundButton;

import com.jaldano.parentTask.activity.SettingActivity;

public final class SettingAutoUpdateCheckListener implements CompoundButton.OnCheckedChangeListener {

	public SettingAutoUpdateCheckListener(SettingActivity settingActivity) {
		activity = settingActivity;
	}

	private SettingActivity activity;

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Sets DialogHelper.settingAutoUpdate and persists the value under "setting_auto_update".
		DialogHelper.settingAutoUpdate = isChecked;
		SettingActivity.getSession(activity).putBoolean("setting_auto_update", isChecked);
	}
	
}
