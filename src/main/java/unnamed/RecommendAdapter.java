/*
 * List adapter for the recommended tasks in AskInfoDialog, over the list of maps that
 * AskInfoResponseCallback builds. Each row shows text in the form 【label】content, which opens the
 * recommendation detail, and a time cell whose text depends on recommend_planedTime. Rows that
 * aren't finished get a touch listener that opens a date-time picker, passing the planned time
 * when there is one. Finished rows get the green background and no listener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;

import java.util.List;
import java.util.Map;

/**
 * 热点推荐适配器
 */
@SuppressLint("NewApi")
final class RecommendAdapter extends BaseAdapter {
	/** 热点详情对象 */
	AskInfoDialog dialog;
	/** 上下文 */
	Context context;
	/** 项目数据 */
	List items;

	/**
	 * 构造...
	 * @param	dialog		热点对象
	 * @param	context		上下文
	 * @param	items		项目数组
	 */
	public RecommendAdapter(AskInfoDialog dialog, Context context, List items) {
		this.dialog = dialog;
		this.context = context;
		this.items = items;
	}
	
	/** 取项目数 */
	@Override
	public final int getCount() {
		return items.size();
	}
	
	/** 取该位置项目 */
	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public final long getItemId(int id) {
		// The row id is simply the position.
		return id;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		//推荐文本视图
		TextView contentView = null;
		//推荐提时时间视图
		TextView timeView = null;
		//计划时间
		String plandTime = null;
		//已计划的提醒时间 (未计划时为空)
		String remindTime = null;
		// A recycled row would keep the previous item's text, time and listeners, so each row is
		// built anew.
		convertView = null;
		//控件为空，初始化新控件
		if (convertView == null) {
			//获取控件对应的布局
			convertView = LayoutInflater.from(context).inflate(R.layout.item_ask_recommend, null);
			//获取文本控件
			contentView = (TextView) convertView.findViewById(R.id.ask_list_recommend_content);
			//设置推荐内容
			contentView.setText(String.format("【%s】%s", (String) ((Map) items.get(position)).get("recommend_label"), (String) ((Map) items.get(position)).get("recommend_content")));
			//设置点击事件
			contentView.setOnClickListener(new RecommendTextClickListener(this, position));
			//设置时间控件
			timeView = (TextView) convertView.findViewById(R.id.ask_list_recommend_time);
			//获取该行计划时间
			plandTime = (String) ((Map) items.get(position)).get("recommend_planedTime");
			//判断计划时间
			if (!"未计划".equals(plandTime) && !"已完成".equals(plandTime) && !"".equals(plandTime)) {
				// Any value other than the three markers is treated as a stored time and shown
				// through NetUtils.formatRelativeTime.
				timeView.setText(NetUtils.formatRelativeTime(plandTime));
				// Only a real planned time is passed on; otherwise remindTime stays null and
				// RecommendTimeTouchListener fetches the server time instead.
				remindTime = plandTime;
			} else {
				//完成
				if ("已完成".equals(plandTime))
					timeView.setText("完成");
				//添加
				if ("未计划".equals(plandTime))
					timeView.setText("添加");
				//提醒
				if ("".equals(plandTime))
					timeView.setText("提醒");
			}
			// TYPE_NULL marks the time cell as not text-editable.
			timeView.setInputType(InputType.TYPE_NULL);
			// Finished rows get no touch listener and the green background instead, so their time
			// cannot be set again.
			if (! "已完成".equals(plandTime)) {
				timeView.setOnTouchListener(new RecommendTimeTouchListener(this, remindTime, timeView, position));
			}
			//判断系统版本，设置不能时间控件背景
			else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				timeView.setBackground(context.getResources().getDrawable(R.drawable.task_time_input_green));
			} else {
				timeView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.task_time_input_green));
			}
		}
		return convertView;
	}
}
