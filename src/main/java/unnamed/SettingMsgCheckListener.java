/*
 * On every check change, copies the message switch into the static DialogHelper.settingMsg and
 * stores it through the activity's session under setting_msg, so both hold the same value.
 */
package unnamed;

import android.widget.CompoundButton;

import com.jaldano.parentTask.activity.SettingActivity;

public final class SettingMsgCheckListener implements CompoundButton.OnCheckedChangeListener {

	public SettingMsgCheckListener(SettingActivity settingActivity) {
		activity = settingActivity;
	}

	private SettingActivity activity;

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		DialogHelper.settingMsg = isChecked;
		SettingActivity.getSession(activity).putBoolean("setting_msg", isChecked);
	}
}
