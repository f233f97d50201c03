/*
 * Lists the user's growth notes, opens the note editor, and offers deletion from a long-press
 * context menu. onCreate wires the close and add views, attaches a NotepadContextMenuListener to
 * the list, then posts the saved user id to the note-list URL, with a NotepadLoadCallback
 * receiving the reply. Choosing the delete entry shows a confirmation whose action gets both this
 * activity and the pressed row's menu info. The list view, adapter and item list are reached from
 * outside through static accessors, and parseItemList converts a JSON array into row maps.
 */
package com.jaldano.parentTask.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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

import unnamed.DialogHelper;
import unnamed.HttpRequest;
import unnamed.NotepadAdapter;
import unnamed.NotepadContextMenuListener;
import unnamed.NotepadDeleteAction;
import unnamed.NotepadLoadCallback;
import unnamed.PrefsManager;

/**
 * @function:成长小记
 */
@SuppressLint("NewApi")
public class NotepadActivity extends Activity implements View.OnClickListener {

	private PrefsManager session = null;//保存登录信息
	private List items;
	private ListView listView;
	private NotepadAdapter adapter;//适配器	
	private TextView closeView;//关闭
	private TextView addView;//添加
	/**
	 * One static name shared by every instance; it is the page name reported to Umeng on resume
	 * and pause, and getPageName returns it.
	 */
	private static String pageName = "NotepadActivity";
	
	@Override
	public void onClick(View v) {		
		switch (v.getId()) {
		case R.id.notepad_add:
			// Opens the editor; once its upload finishes, the editor relaunches this screen with
			// FLAG_ACTIVITY_CLEAR_TOP.
			startActivity(new Intent(this, NotepadEditActivity.class));
			MobclickAgent.onEvent(this, "inAddNotepadPage");//友盟统计
			break;
		case R.id.notepad_close:
			this.finish();
			break;

		default:
			break;
		}
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notepad);
		
		getWindow().setWindowAnimations(R.style.dialogLeftAnimation);
		
		session = PrefsManager.getInstance(this);
		
		this.closeView = (TextView) findViewById(R.id.notepad_close);
		this.closeView.setOnClickListener(this);
		this.addView = (TextView) findViewById(R.id.notepad_add);
		this.addView.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.notepad_listView);
		listView.setOnCreateContextMenuListener(new NotepadContextMenuListener(this));//设置上下文菜单类
		loadItems();
		
		MobclickAgent.onEvent(this, "inNotepadPage");//友盟统计
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }
	
	/**
	 * @function:加载条目
	 */
	public final void loadItems() {
		//发送请求
		Map params = new HashMap();
		// An empty string is sent as the user id when the session holds none.
		params.put("uid", session.getString("uid", ""));
		HttpRequest http = new HttpRequest("POST", params, new NotepadLoadCallback(this));
		http.activity = this;
		http.send(getString(R.string.url_notepadList2));
	}
    
    /**
	 * @function:上下文菜单的点击事件
	 */
    @Override
    public boolean onContextItemSelected(MenuItem item) {		
		// The cast holds because the menu belongs to a ListView, which supplies an
		// AdapterContextMenuInfo carrying the long-pressed row's position and id.
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();//MenuInfo对应的是View被长按对应的信息
		
		switch (item.getItemId()) {//上下文菜单的点击事件，采用switch形式，并调用DialogHelper
		// Only menu item id 82 is handled; any other id reaches the superclass call without doing
		// anything.
		case 82://删除
			DialogHelper.showConfirm(this, R.string.note_confirm_title, R.string.note_confirm_content, new NotepadDeleteAction(NotepadActivity.this, menuInfo));
			break;

		default:
			break;
		}
		
		// The superclass result is returned in every case, including after the confirmation has
		// been shown.
		return super.onContextItemSelected(item);
	}
	
	public static String getPageName() {
		return pageName;
	}
	
	public static ListView getListView(NotepadActivity activity) {
		return activity.listView;
	}
	
	public static NotepadAdapter getAdapter(NotepadActivity activity) {
		return activity.adapter;
	}
	
	public static void setAdapter(NotepadActivity activity, NotepadAdapter adapter) {
		activity.adapter = adapter;
	}
	
	public static List getItems(NotepadActivity activity) {
		return activity.items;
	}
	
	public static void setItems(NotepadActivity activity, List items) {
		activity.items = items;
	}
	
	public static List parseItemList(NotepadActivity activity, JSONArray array) {
		return parseItems(array);
	}
	
	/**
	 * @function:解析成长小记数据
	 * @param array:Json数据
	 * @return 条目列表，解析出错时为已解析的部分
	 */
	private static List parseItems(JSONArray array) {
		List list =new ArrayList();
		JSONObject jsonObject = null;
		try {
			// Each element must carry all eight keys readable by getString; the first element
			// lacking one stops parsing and only the earlier rows are returned.
			for (int i = 0; i < array.length(); i++) {
				jsonObject = array.getJSONObject(i);
				Map map=new HashMap();
				map.put("id", jsonObject.getString("id"));
				map.put("title", jsonObject.getString("title"));
				map.put("content", jsonObject.getString("content"));
				map.put("urls", jsonObject.getString("urls"));
				map.put("slUrls", jsonObject.getString("slUrls"));
				map.put("year", jsonObject.getString("year"));
				map.put("month", jsonObject.getString("month"));
				map.put("date", jsonObject.getString("date"));
				list.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

}
