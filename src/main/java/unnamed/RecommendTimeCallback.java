/*
 * Records or clears the chosen time for one recommendation row in the adapter's selectedTimes map,
 * keyed by row position.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 时间选择回调：选中时保存该项推荐信息并显示所选时间，未选中时移除该项
 */

final class RecommendTimeCallback implements ResultCallback {
	/**
	 * Per-row selection callback; position indexes both items and the selectedTimes key.
	 */
	private DefaultRecommendTimeTouchListener touchListener;
	private final int position;
	private final View timeView;

	RecommendTimeCallback(DefaultRecommendTimeTouchListener touchListener,
			int position, View timeView) {
		this.touchListener = touchListener;
		this.position = position;
		this.timeView = timeView;
	}

	@Override
	public final void onResult(boolean ok, String result) {
		if (ok) {
			Map<String, Object> param = new HashMap<String, Object>();
			// String concatenation turns these two values into text, so a missing id is stored as
			// the string "null" rather than null.
			param.put("recommend_id", ""
					+ ((Map) touchListener.adapter.items.get(position)).get("recommend_id"));
			param.put("recommend_tid", ""
					+ ((Map) touchListener.adapter.items.get(position)).get("recommend_tid"));
			param.put("recommend_time", result);
			param.put("recommend_content", (String) ((Map) touchListener.adapter.items.get(position))
					.get("recommend_content"));
			param.put("recommend_remark", (String) ((Map) touchListener.adapter.items.get(position))
					.get("recommend_remark"));
			param.put("recommend_tlid", (String) ((Map) touchListener.adapter.items.get(position))
					.get("recommend_tlid"));
			param.put("recommend_adid", (String) ((Map) touchListener.adapter.items.get(position))
					.get("recommend_adid"));
			param.put("recommend_check", true);
			// Putting under the same position key replaces any earlier choice for this row; the
			// stored map copies the row's fields along with the new time.
			touchListener.adapter.selectedTimes.put(position, param);
			((TextView) timeView).setText(NetUtils
					.formatRelativeTime(result + ":00"));
		} else {
			// A cancelled choice drops the row's entry so it no longer counts as selected, while
			// the time text already shown in the view is left unchanged.
			touchListener.adapter.selectedTimes.remove(Integer.valueOf(position));
		}
	}
}
