/*
 * Shows the logged-in user's messages in a list, on a screen with a close control. onCreate wires
 * the close view and at once posts the saved user id to the message-list URL, handing the reply to
 * a MsgResponseHandler built on this activity. The list view, adapter, message list and detail
 * dialog are private but reachable through static accessors, and parseMessageList turns a JSON
 * array into one map per message.
 */
package com.jaldano.parentTask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MsgDetailDialog;
import unnamed.HttpRequest;
import unnamed.MsgListAdapter;
import unnamed.MsgResponseHandler;
import unnamed.PrefsManager;

/**
 * @function:消息推送
 */
public class MsgActivity extends Activity implements View.OnClickListener {

	private PrefsManager session = null;//保存登录信息
	private List messages;
	private ListView listView = null;
	private MsgListAdapter adapter;//适配器
	private TextView closeView;//关闭
	private MsgDetailDialog dialog;//留言详情	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.msg_close:
			this.finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg);
		
		getWindow().setWindowAnimations(R.style.dialogLeftAnimation);
		
		session = PrefsManager.getInstance(this);
		
		this.closeView = (TextView) findViewById(R.id.msg_close);
		this.closeView.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.msg_listView);
		loadMessages();
		// The dialog is only created after the request has been sent, so getDialog returns null if
		// called before this line runs.
		dialog = new MsgDetailDialog(MsgActivity.this);
		
	}
	
	@Override  
    public void onPause() {  
        super.onPause();  
        
        MobclickAgent.onPageEnd("MsgActivity");
    }  
  
    @Override  
    public void onResume() {  
        super.onResume();   
        
        MobclickAgent.onPageStart("MsgActivity");
    }
	
	/**
	 * @function:加载消息
	 */
	public final void loadMessages() {
		//发送请求
		Map params = new HashMap();
		// The user id comes from the saved session and is sent as an empty string when none is
		// stored.
		params.put("uid", session.getString("uid", ""));
		HttpRequest http = new HttpRequest("POST", params, new MsgResponseHandler(this));
		http.activity = this;
		http.send(getString(R.string.url_msgList));
	}
	
	public static MsgDetailDialog getDialog(MsgActivity activity) {
		return activity.dialog;
	}
	
	public static ListView getListView(MsgActivity activity) {
		return activity.listView;
	}

	public static MsgListAdapter getAdapter(MsgActivity activity) {
		return activity.adapter;
	}
	
	public static void setAdapter(MsgActivity activity, MsgListAdapter adapter) {
		activity.adapter = adapter;
	}
	
	public static List getMessages(MsgActivity activity) {
		return activity.messages;
	}
	
	public static void setMessages(MsgActivity activity, List messages) {
		activity.messages = messages;
	}
	
	/**
	 * Delegates to the private parser so classes outside this one can call it.
	 */
	public static List parseMessageList(MsgActivity activity, JSONArray array) {
		return parseMessages(array);
	}
	
	/**
	 * @function:解析消息数据
	 * @param array:Json数据
	 * @return 消息列表，解析出错时为已解析的部分
	 */
	private static List parseMessages(JSONArray array) {
		List list = new ArrayList();
		JSONObject jsonObject = null;
		try {
			// Every field is read with getString, so an element missing any of the four keys
			// throws and ends the loop; if the third element is bad, the list holds only the first
			// two maps.
			for (int i = 0; i < array.length(); i++) {
				jsonObject = array.getJSONObject(i);
				Map map = new HashMap();
				map.put("id", jsonObject.getString("id"));
				// The title joins sender name and send time with four spaces, e.g. uName "A" and
				// sendtime "09:30" give "A    09:30".
				map.put("title", String.valueOf(jsonObject.getString("uName")) + "    " + jsonObject.getString("sendtime"));
				map.put("content", jsonObject.getString("content"));
				map.put("status", jsonObject.getString("status"));
				list.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

}
