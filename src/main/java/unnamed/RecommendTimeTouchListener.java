/*
 * Opens a DateTimePickerDialog when a recommendation's time cell is pressed, wired to a
 * TaskTimeCallback that submits the chosen time for that row. With a stored planned time the
 * picker starts at that time straight away. Otherwise the server's current time is fetched first
 * and ServerTimeCallback shows the picker.
 */
package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;

/**
 * 推荐任务时间控件触摸事件
 */
final class RecommendTimeTouchListener implements View.OnTouchListener {
	/** 该事件的适配器对象 */
	RecommendAdapter adapter;
	/** 计划时间 */
	private final String planedTime;
	/** 计划时间控件 */
	private final TextView timeView;	
	/** 该事件的行位置 */
	private final int position;	
	
	/**
	 * 构造...
	 * @param	adapter		该事件的适配器
	 * @param	planedTime	计划时间
	 * @param	timeView	计划时间控件
	 * @param	position	该事件的行位置
	 */
	RecommendTimeTouchListener(RecommendAdapter adapter, String planedTime, TextView timeView, int position) {
		this.adapter = adapter;
		this.planedTime = planedTime;
		this.timeView = timeView;
		this.position = position;
	}
	
	/**
	 * 项目时间点击事件
	 */
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN acts; returning false leaves the event to the view as well.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			//时间选择对象
			DateTimePickerDialog dialog = new DateTimePickerDialog((Activity) adapter.dialog.context);
			//设置时间选择回调
			dialog.setListener(new TaskTimeCallback(this, timeView, position));
			//手机端已有存储时间
			if (planedTime != null) {
				dialog.setInitialDate(planedTime);
				dialog.show();
			} else {
				//获取服务器时间
				try {
					new HttpRequest(new ServerTimeCallback(this, dialog))
							.send(adapter.context.getString(R.string.url_serverTime));
				} catch (Exception e) {
					// If the request can't be started, the picker opens without an initial date.
					dialog.show();
				}
			}
		}
		return false;
	}
}
