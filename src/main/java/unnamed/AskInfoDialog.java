/*
 * Dialog that shows one question with its expert reply and a list of recommended tasks. onCreate
 * inflates the layout and binds the package-visible views and list that AskInfoResponseCallback
 * later fills. showAskInfo shows the dialog before posting the id, because show runs onCreate and
 * the views must be bound before the request goes out. Page tracking starts in showAskInfo and
 * ends in dismiss, so the two calls pair up.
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
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热点详情对象
 */
public final class AskInfoDialog extends Dialog implements View.OnClickListener {
	Context context;
	TextView titleView;
	TextView askView;
	TextView replyView;
	TextView replyTimeView;
	View divider;
	View recommendLayout;
	ListView recommendList;
	/**
	 * Raw list of maps, one per recommendation; AskInfoResponseCallback clears and refills it, and
	 * RecommendAdapter and the task-time callbacks read it by position.
	 */
	List recommendItems;
	RecommendAdapter recommendAdapter;
	TaskRecommendInfoDialog recommendHelper;
	private Button closeButton;
	PrefsManager preferences;
	
	/**
	 * 构造新对像
	 * @param	context		上下文
	 */
	public AskInfoDialog(Context context) {
		super(context, R.style.WinNoTitle);
		this.preferences = null;
		// The cast requires the context to be an Activity; any other Context throws
		// ClassCastException here.
		setOwnerActivity((Activity) context);
		this.context = context;
		preferences = PrefsManager.getInstance(context);
	}
	
	/**
	 * 显示详情
	 * @param	id		信息ID
	 */
	public final void showAskInfo(String id) {
		//隐藏软键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		getWindow().setWindowAnimations(R.style.dialogLeftAnimation);
		super.show();
		//组合参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("aid", id);
		//发送请求
		new HttpRequest("POST", params, new AskInfoResponseCallback(this))
				.send(context.getString(R.string.url_askInfo));
		MobclickAgent.onPageStart("AskInfoDialog"); //统计页面
	}
	
	@Override
	public final void dismiss() {
		super.dismiss();
		MobclickAgent.onPageEnd("AskInfoDialog");
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// In the shown code only the close button uses this listener; it hides the keyboard before
		// dismissing.
		case R.id.dialog_askInfo_close: {
			DialogHelper.hideKeyboard(context, false);
			//关闭当前页面
			dismiss();
			break;
		}
		}
	}
	
	/**
	 * 创建新对像
	 * @param	savedInstanceState		活动用户保存数据
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_ask_info);
		closeButton = (Button) findViewById(R.id.dialog_askInfo_close);
		closeButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.edit_askInfo_title);
		askView = (TextView) findViewById(R.id.edit_askInfo_ask);
		replyView = (TextView) findViewById(R.id.edit_askInfo_reply);
		replyTimeView = (TextView) findViewById(R.id.edit_askInfo_replytime);
		divider = findViewById(R.id.ask_horizontalLine);
		recommendLayout = findViewById(R.id.edit_recommend_Layout);
		recommendList = (ListView) findViewById(R.id.edit_askInfo_listView);
		// Created empty here so the response callback can clear it on every load.
		recommendItems = new ArrayList();
		recommendHelper = new TaskRecommendInfoDialog(context);
	}
}
