/*
 * Binds a list of recommended-task maps to rows of item_recommend, each showing the task id, a
 * bracketed label with the content, and a time field. The time field's text comes from the row's
 * recommend_planedTime value, or from editedItems when that map has an entry for the row position.
 * getEditedItems hands out that same map, not a copy, so callers read the overrides as they are
 * written. Each row's content gets a RecommendClickListener and, unless the task is done, its time
 * field gets a RecommendTouchListener; both are built with this adapter and the row position so
 * they can reach back into its state.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List adapter for recommended tasks. Each item is a Map of "recommend_*" keys; editedItems holds
 * per-row overrides written when a time is picked.
 */
@SuppressLint("NewApi")
final class TaskRecommendAdapter extends BaseAdapter {

	/**
	 * Keys are autoboxed Integer row positions, matching the put and remove in TimePickedHandler.
	 */
	Map editedItems = new HashMap();
	TaskDialog owner;
	Context context;
	/**
	 * Backing list of Map rows, stored as passed in, so changes the caller makes to it are seen
	 * here.
	 */
	List items;

	public TaskRecommendAdapter(TaskDialog m, Context c, List l) {
		owner = m;
		context = c;
		items = l;
	}

	public final Map getEditedItems() {
		return editedItems;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row position doubles as its id, so ids shift when rows are inserted or removed.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		String planedTime = null;
		// A fresh row is inflated on every call and convertView is not reused, so listeners and
		// backgrounds never carry over between rows.
		View view = LayoutInflater.from(context).inflate(R.layout.item_recommend, null);
		((TextView) view.findViewById(R.id.task_list_recommend_tid)).setText("" + ((Map) items.get(position)).get("recommend_tid"));
		TextView tv2 = (TextView) view.findViewById(R.id.task_list_recommend_time);
		String t = (String) ((Map) items.get(position)).get("recommend_planedTime");
		// Three marker values get fixed labels and leave planedTime null, which makes the touch
		// listener fetch the server time. Any other value is shown as a relative time.
		if ("未计划".equals(t) || "已完成".equals(t) || "".equals(t)) {
			if ("已完成".equals(t)) tv2.setText("完成");
			if ("未计划".equals(t)) tv2.setText("添加");
			if ("".equals(t)) tv2.setText("提醒");
		} else {
			planedTime = t;
			tv2.setText(NetUtils.formatRelativeTime(planedTime));
		}
		// TYPE_NULL asks for no soft keyboard, so taps on the field reach the touch listener
		// instead of text input.
		tv2.setInputType(InputType.TYPE_NULL);
		TextView contentView = (TextView) view.findViewById(R.id.task_list_recommend_content);
		// Worked example: label A and content B give the text 【A】B.
		contentView.setText(String.format("【%s】%s", ((Map) items.get(position)).get("recommend_label"), ((Map) items.get(position)).get("recommend_content")));
		// The click listener gets the raw value t rather than planedTime, so it also sees the
		// three marker strings.
		contentView.setOnClickListener(new RecommendClickListener(this, t, position));
		// An edited time overrides whatever label was set above.
		if (editedItems.get(position) != null) {
			tv2.setText(((Map) editedItems.get(position)).get("recommend_time").toString());
		}
		// Rows marked "已完成" get a green background and no touch listener, so their time cannot be
		// picked.
		if (!"已完成".equals(t)) {
			tv2.setOnTouchListener(new RecommendTouchListener(this, planedTime, position));
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				tv2.setBackground(context.getResources().getDrawable(R.drawable.task_time_input_green));
			} else {
				tv2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.task_time_input_green));
			}
		}
		// The override is read again here, so the edited time is the last text written to the
		// field.
		Map map = (Map) editedItems.get(position);
		if (map != null) {
			tv2.setText((String) map.get("recommend_time"));
		}
		return view;
	}
}
