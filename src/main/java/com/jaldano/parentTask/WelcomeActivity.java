/*
 * Shows the splash layout, fading it from 0.3 to full opacity over 1000 ms with a listener that
 * receives this activity. navigateToNextScreen opens IntroductionActivity while firstLoginStatus
 * is false or unset, or LoginActivity once it is true, and finishes the splash either way. Umeng
 * analytics is set up in onCreate, and page timing wraps onResume and onPause under the class
 * simple name.
 */
package com.jaldano.parentTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.jaldano.parentTask.introduction.IntroductionActivity;
import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.WelcomeAnimationListener;
import unnamed.PrefsManager;

import zmi.rtkf.mfrlb.plqy;

public class WelcomeActivity extends Activity {

	private static String tag = WelcomeActivity.class.getSimpleName();  //activity名称

	private Context context = null;   //上下文
	
	private PrefsManager preferences = null;  //偏好设置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = View.inflate(this, R.layout.activity_welcome, null);
		setContentView(view);
		this.context = this;
		
		preferences = PrefsManager.getInstance(this);

		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);

		// 添加渐变动画效果
		AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
		aa.setDuration(1000);
		view.setAnimation(aa);
		aa.setAnimationListener(new WelcomeAnimationListener(this));
		plqy.init(this);
	}

	/**
	 * 跳转到下一界面
	 * 
	 * @param activity
	 */
	public static void navigateToNextScreen(WelcomeActivity activity) {
		// The introduction screen shows until firstLoginStatus is true; LoginActivity reads the
		// same flag to decide whether to sign in by itself.
		if (!activity.preferences.getBoolean("firstLoginStatus", false)) {	//首次登录才显示引导界面
			Intent guideIntent = new Intent(activity, IntroductionActivity.class);
			activity.startActivity(guideIntent);
		} else {
			Intent loginIntent = new Intent(activity, LoginActivity.class);
			activity.startActivity(loginIntent);
		}
		// finish() runs after either startActivity, so the splash does not stay on the back stack.
		activity.finish();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(tag);
		MobclickAgent.onPause(context);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(tag);
		MobclickAgent.onResume(context);
	}
}
