/*
 * Shows the about screen, whose only button creates an UpdateChecker bound to this activity and
 * calls checkUpdate on it.
 */
package com.jaldano.parentTask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jaldano.parentTaskjo.R;

import unnamed.UpdateChecker;

/**
 * @function:关于界面
 */
public class AboutActivity extends Activity implements View.OnClickListener {

	private Button checkButton;//检查更新按钮

	@Override
	public void onClick(View v) {
		switch (v.getId()) {			
		case R.id.about_check_button:
			System.out.println("检查更新！");
			// A fresh checker is built on every tap, so each tap calls checkUpdate on a new
			// instance.
			UpdateChecker updateAsyncTask = new UpdateChecker(this);
			updateAsyncTask.checkUpdate();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		getWindow().setWindowAnimations(R.style.dialogLeftAnimation);
		
		checkButton = (Button) findViewById(R.id.about_check_button);
		checkButton.setOnClickListener(this);
		
	}
	
}
