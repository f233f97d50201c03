/*
 * Shows one message and lets the user close it or start deleting it. showMessage opens the dialog,
 * then records the id and listener that MsgDeleteAction reaches through this dialog after the user
 * confirms. The close path hides the keyboard and dismisses.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;

/*********************************************
 ** 留言详情对话框
 *********************************************/
public final class MsgDetailDialog extends Dialog implements android.view.View.OnClickListener
{
	// 唯一标识
	String id;
	/**
	 * Not the delete step: it runs only after the delete response arrives, from
	 * MsgDeleteResponseCallback.
	 */
	ActionListener action;
	/**
	 * Passed to DialogHelper for hiding the keyboard and for showing the confirm dialog.
	 */
	Context context;
	
	/**
	 * These four views stay null until onCreate runs during the first show.
	 */
	private TextView titleView;
	private TextView contentView;
	private Button   deleteButton;
	private Button   closeButton;

	public MsgDetailDialog(Context context)
	{
		super(context, R.style.WinNoTitle);
		
		// The context must be an Activity, or this cast throws.
		setOwnerActivity((Activity) context);
		this.context = context;
		
		/* 管理偏好 */
		PrefsManager.getInstance(context);
	}

	@Override
	public final void onClick(View v)
	{
		// Only the close and delete buttons use this listener; any other id does nothing.
		switch(v.getId())
		{
			// 关闭
			case R.id.dialog_msg_close:
				// 退出对话框
				DialogHelper.hideKeyboard(context, false);
				// 留言对话框
				this.dismiss();
				break;
				
			// 删除
			case R.id.edit_msg_button:
				// Asks for confirmation first; the delete request uses the id stored by
				// showMessage.
				DialogHelper.showConfirm(context, R.string.msg_confirm_title, R.string.msg_confirm_content, new MsgDeleteAction(this));
				break;
		}
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		/* 加载对话框布局 */
		setContentView(R.layout.dialog_msg);

		/* 取得对话框元素 */
		// 关闭按钮
		closeButton = (Button) findViewById(R.id.dialog_msg_close);
		// The dialog itself is the click listener for both buttons, which onClick routes by id.
		closeButton.setOnClickListener(this);
		// 留言标题
		titleView = (TextView) findViewById(R.id.edit_msg_title);
		// 留言内容
		contentView = (TextView) findViewById(R.id.edit_msg_content);
		// 删除按钮
		deleteButton = (Button) findViewById(R.id.edit_msg_button);
		deleteButton.setOnClickListener(this);
	}
	
	/**
	 * Each call replaces id and action, so a reused dialog acts on the message shown last.
	 */
	public final void showMessage(String id, String title, String content, ActionListener action)
	{
		/* 隐藏输入法 */
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Window settings are applied before show so the soft input mode and animation hold from
		// the first frame.
		getWindow().setWindowAnimations(R.style.dialogLeftAnimation);
		
		// Must come before the setText calls: the views are found in onCreate, which runs on the
		// first show.
		super.show();
		// 唯一标识
		this.id     = id;
		this.action = action;

		// The texts replace whatever an earlier call showed.
		titleView.setText(title);
		contentView.setText(content);
	}
}
