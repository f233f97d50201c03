/*
 * Dialog that shows one task's details. showTask displays the dialog, stores the id and posts it
 * to the task-info URL; TaskInfoHandler then fills the type and label buttons, the title and the
 * HTML body. The close, add and delete controls route through onClick. Add opens a TaskDialog with
 * TaskAddListener. Delete asks for confirmation and then runs TaskDeleteConfirm. Each analytics
 * page start in showTask is paired with a page end in dismiss.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

@SuppressLint({"NewApi"})
public final class TaskInfoDialog extends Dialog implements View.OnClickListener {

	// Set in showTask and read by TaskDeleteConfirm; it is null until showTask has run.
	String taskId;

	private Button closeButton;
	Button labelButton;
	WebView contentView;
	private Button addButton;
	// Called after a successful delete; may be null.
	ActionListener listener;
	Button typeButton;
	private ImageView deleteButton;
	TextView titleView;
	// Created in onCreate, so it exists only once the dialog has been shown. It is reused for
	// every add click.
	private TaskDialog recommendDialog;
	Context context;

	public TaskInfoDialog(Context context, ActionListener listener) {
		super(context, R.style.WinNoTitle);
		// The context must be an Activity; any other context makes this cast throw
		// ClassCastException.
		setOwnerActivity((Activity) context);
		this.listener = listener;
		this.context = context;
		PrefsManager.getInstance(context);
	}

	public final void showTask(String id) {
		// Window settings are applied before super.show() so they take effect on this showing.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		getWindow().setWindowAnimations(R.style.dialogLeftAnimation);
		// Showing first runs onCreate on the first call, so the views that TaskInfoHandler fills
		// are bound before any reply can arrive.
		super.show();
		taskId = id;
		Map data = new HashMap();
		data.put("id", id);
		new HttpRequest("POST", data, new TaskInfoHandler(this))
			.send(this.context.getString(R.string.url_taskInfo));
		MobclickAgent.onPageStart("TaskInfoDialog");
	}

	@Override
	public final void dismiss() {
		super.dismiss();
		MobclickAgent.onPageEnd("TaskInfoDialog");
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.dialog_taskInfo_close:
				DialogHelper.hideKeyboard(this.context, false);
				dismiss();
				return;
			case R.id.task_dialog_info_add:
				this.recommendDialog.showTaskDialog(new TaskAddListener(this));
				return;
			case R.id.taskInfo_del:
				DialogHelper.showConfirm(this.context, R.string.task_dialog_delete_title, R.string.task_dialog_delete_content, 
						new TaskDeleteConfirm(this));
				return;
			// Clicks from any other view are ignored.
			default:
				return;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_task_info);
		this.closeButton = (Button) findViewById(R.id.dialog_taskInfo_close);
		// Only close, delete and add get this dialog as their listener; the type and label buttons
		// are display-only here.
		this.closeButton.setOnClickListener(this);
		this.deleteButton = (ImageView) findViewById(R.id.taskInfo_del);
		this.deleteButton.setOnClickListener(this);
		this.typeButton = (Button) findViewById(R.id.edit_taskInfo_button1);
		this.labelButton = (Button) findViewById(R.id.edit_taskInfo_button2);
		this.addButton = (Button) findViewById(R.id.task_dialog_info_add);
		this.addButton.setOnClickListener(this);
		this.titleView = (TextView) findViewById(R.id.task_dialog_info_content_title);
		this.contentView = (WebView) findViewById(R.id.task_dialog_info_content_text);
		this.recommendDialog = new TaskDialog(this.context);
	}
}
