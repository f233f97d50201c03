/*
 * Receives the picker's result for one recommendation row and turns it into an add-task request.
 * On success it shows the picked time in the row's time cell. It then builds the POST parameters
 * from that row's map and the user's uid, and sends them with AddTaskResponseCallback, which
 * reaches the dialog's context back through this object. A false result does nothing.
 */
package unnamed;

import android.widget.TextView;

import com.jaldano.parentTaskjo.R;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * 设置任务时间回调
 */
final class TaskTimeCallback implements ResultCallback {
	/** 当前该回调属于那个事件对像 */
	final RecommendTimeTouchListener touchListener;
	/** 时间控件 */
	private final TextView timeView;
	/** 该设置任务时间属于列表中第N行 */
	private final int position;
	
	/**
	 * 构造..
	 * @param	touchListener		当前事件对象
	 * @param	timeView			时间控件
	 * @param	position			当前行数
	 */
	TaskTimeCallback(RecommendTimeTouchListener touchListener, TextView timeView, int position) {
		this.touchListener = touchListener;
		this.timeView = timeView;
		this.position = position;
	}
	
	/**
	 * 设置时间回调
	 * @param	result			是否成功
	 * @param	time			时间字符串
	 */
	@Override
	public final void onResult(boolean result, String time) {
		if(result){
			//设置该控件显示的时间
			timeView.setText(time);
  			//服务器端设置任务
			Map<String, String> params = new IdentityHashMap<String, String>();
			params.put("uid", touchListener.adapter.dialog.preferences.getString("uid", ""));
			String item = (String)((Map) touchListener.adapter.items.get(position)).get("recommend_id");
			// The id parameter is sent only when recommend_id is non-empty.
			if (!item.isEmpty()) {
				params.put("id", item);
			}
			params.put("ttid", (String) ((Map) touchListener.adapter.items.get(position)).get("recommend_ttid"));
			params.put("content", (String) ((Map) touchListener.adapter.items.get(position)).get("recommend_content"));
			params.put("remark", (String) ((Map) touchListener.adapter.items.get(position)).get("recommend_remark"));
			params.put("tlid", (String) ((Map) touchListener.adapter.items.get(position)).get("recommend_tlid"));
			params.put("adid", (String)((Map) touchListener.adapter.items.get(position)).get("recommend_adid"));
			// The time is read back from the cell and given a seconds part, e.g. a cell ending in
			// 08:30 is sent as 08:30:00.
			params.put("remindtime", timeView.getText().toString()+":00");
			//提交到服务器
			new HttpRequest("POST", params, new AddTaskResponseCallback(this)).send(touchListener.adapter.context
					.getString(R.string.url_addTasks));
		}
	} 
}
