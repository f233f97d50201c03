/*
 * Settings screen: onCreate shows the installed version name, sets the message, task and
 * auto-update switches from stored preferences defaulting to on, and then attaches their change
 * listeners. Button clicks in onClick close the screen, open AboutActivity, run an update check,
 * show the feedback dialog or log out. The static getSession accessor lets the switch listeners,
 * which are given this activity, reach the same preference store.
 */
package com.jaldano.parentTask.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaldano.parentTask.LoginActivity;
import android.widget.Switch;
import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.DialogHelper;
import unnamed.FeedbackDialog;
import unnamed.PrefsManager;
import unnamed.SettingAutoUpdateCheckListener;
import unnamed.SettingMsgCheckListener;
import unnamed.SettingTaskCheckListener;
import unnamed.UpdateChecker;

public class SettingActivity extends Activity implements View.OnClickListener
{
	private Switch autoUpdateSwitch;
	private Switch msgSwitch;
	private Switch taskSwitch;
	private TextView versionView;
	private Button logoutButton;
	private Button aboutButton;
	private Button checkUpdateButton;
	private Button feedbackButton;
	private FeedbackDialog feedbackDialog;
	/**
	 * Source of the switch states and the store that logout clears.
	 */
	private PrefsManager session = null;
	private TextView closeView;

	public static PrefsManager getSession(SettingActivity paramSettingActivity)
	{
		return paramSettingActivity.session;
	}

	public void onClick(View paramView)
	{
		switch (paramView.getId())
		{
			case R.id.setting_close:
				finish();
				break;
			case R.id.about_button:
				startActivity(new Intent(this, AboutActivity.class));
				break;
			case R.id.setting_check_button:
				new UpdateChecker(this).checkUpdate();
				break;
			case R.id.setting_feedback_button:
				this.feedbackDialog.show();
				break;
			case R.id.logout_button:
				// Same logout sequence as the profile screen: clear stored values, reset the login
				// flag, and restart at the login screen in a fresh task.
				this.session.clearAll();
				DialogHelper.loggedIn = false;
				Intent localIntent1 = new Intent(this, LoginActivity.class);
				localIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(localIntent1);
		}
	}

	@SuppressWarnings({
			"deprecation",
			"boxing"
	})
	@SuppressLint("NewApi")
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_setting);
		getWindow().setWindowAnimations(R.style.dialogLeftAnimation);
		this.session = PrefsManager.getInstance(this);
		this.closeView = ((TextView)findViewById(R.id.setting_close));
		this.closeView.setOnClickListener(this);
		this.versionView = ((TextView)findViewById(R.id.setting_version));
		try
		{
			// If the package lookup throws NameNotFoundException, a fixed version text is shown
			// instead.
			this.versionView.setText("当前版本：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException localNameNotFoundException)
		{
			this.versionView.setText("当前版本：1.0.0");
			localNameNotFoundException.printStackTrace();
		}
		this.msgSwitch = ((Switch)findViewById(R.id.setting_switch_msg));
		this.taskSwitch = ((Switch)findViewById(R.id.setting_switch_task));
		this.autoUpdateSwitch = ((Switch)findViewById(R.id.setting_switch_autoUp));
		// Each switch is set before its listener is attached, so restoring the stored state does
		// not fire the listener; a key with no stored value shows as on.
		this.msgSwitch.setChecked(this.session.getBoolean("setting_msg", true));
		this.msgSwitch.setOnCheckedChangeListener(new SettingMsgCheckListener(this));
		this.taskSwitch.setChecked(this.session.getBoolean("setting_task", true));
		this.taskSwitch.setOnCheckedChangeListener(new SettingTaskCheckListener(this));
		this.autoUpdateSwitch.setChecked(this.session.getBoolean("setting_auto_update", true));
		this.autoUpdateSwitch.setOnCheckedChangeListener(new SettingAutoUpdateCheckListener(this));
		this.feedbackButton = ((Button)findViewById(R.id.setting_feedback_button));
		this.feedbackButton.setOnClickListener(this);
		this.checkUpdateButton = ((Button)findViewById(R.id.setting_check_button));
		this.checkUpdateButton.setOnClickListener(this);
		this.aboutButton = ((Button)findViewById(R.id.about_button));
		this.aboutButton.setOnClickListener(this);
		this.logoutButton = ((Button)findViewById(R.id.logout_button));
		this.logoutButton.setOnClickListener(this);
		// One feedback dialog is built here and shown again on every feedback click.
		this.feedbackDialog = new FeedbackDialog(this);
	}

	public void onPause()
	{
		super.onPause();
		// Paired with onPageStart in onResume under the same page name.
		MobclickAgent.onPageEnd("SettingActivity");
	}

	public void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("SettingActivity");
	}
}
