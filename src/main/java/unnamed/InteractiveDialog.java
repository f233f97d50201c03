/*
 * Shows a dialog with two lists of a user's interactive items, completed and pending. onCreate
 * binds the close button and both ListViews and creates their backing lists. show then posts two
 * requests to the same detail URL: status 0 is filled by CompletedItemsCallback into the first
 * list and status 1 by PendingItemsCallback into the second. Page analytics start in show and end
 * in dismiss.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InteractiveDialog extends Dialog implements View.OnClickListener
{
	final static String TAG = "InteractiveDialog";

	private Button  closeButton;
	private PrefsManager prefs      = null;

	/**
	 * These fields are package-visible because the item callbacks read and replace them.
	 */
	Context		context;
	ListView	listView;
	ListView	secondListView;
	List		completedItems;
	List		pendingItems;
	/**
	 * Holds whichever adapter was attached last, since both callbacks overwrite it.
	 */
	InteractiveAdapter adapter;

	public InteractiveDialog(Context context)
	{
		super(context, R.style.WinNoTitle);
		// The context must be an Activity; any other Context fails this cast.
		setOwnerActivity((Activity)context);
		this.context = context;

		this.prefs = PrefsManager.getInstance(context);
	}

	@Override
	public final void dismiss()
	{
		super.dismiss();
		
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public final void onClick(View v)
	{
		switch(v.getId())
		{
			// 关闭
			case R.id.dialog_interactive_close:
				// 退出对话框
				DialogHelper.hideKeyboard(context, false);
				// 关闭对话框
				this.dismiss();
				break;

			default:
				break;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		/* 加载对话框布局 */
		setContentView(R.layout.dialog_interactive);

		/* 取得对话框元素 */
		/* 关闭按钮 */
		closeButton = (Button) findViewById(R.id.dialog_interactive_close);
		/* 添加点击事件处理 */
		closeButton.setOnClickListener(this);
		
		// 取得列表
		listView = (ListView) findViewById(R.id.dialog_interactive_listView);
		completedItems = new ArrayList();
		
		secondListView = (ListView) findViewById(R.id.dialog_interactive_listView2);
		pendingItems = new ArrayList();
	}
	
	@Override
	public final void show()
	{
		/* 隐藏输入法 */
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		getWindow().setWindowAnimations(R.style.dialogLeftAnimation);

		// Requests go out after super.show() because the first show runs onCreate, which creates
		// the lists the callbacks clear and fill.
		super.show();

		/* 获取互动事项列表 status0 */
		Map params = new HashMap();
		// uid comes from saved preferences, defaulting to an empty string.
		params.put("uid", prefs.getString("uid", ""));
		params.put("status", "0");
		HttpRequest httpRequest = new HttpRequest("POST", params, new CompletedItemsCallback(this));
		httpRequest.activity = (Activity)context;
		httpRequest.send(context.getString(R.string.url_detailList));
		
		/* 获取互动事项列表 status1 */
		Map params2 = new HashMap();
		params2.put("uid", prefs.getString("uid", ""));
		params2.put("status", "1");
		new HttpRequest("POST", params2, new PendingItemsCallback(this)).send(context.getString(R.string.url_detailList));
		
		MobclickAgent.onPageStart(TAG);
	}
}
