/*
 * Reacts to a tap on a recommendation's content line. It reports one of two analytics events,
 * chosen by the plan state captured when the row was bound. It then asks the owning dialog's
 * recommendInfoDialog to show the item's "recommend_adid".
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Opens the detail picker for a recommendation row. planState and position are captured when the
 * row is bound.
 */
final class DefaultRecommendClickListener implements OnClickListener {

    private DefaultRecommendAdapter adapter;

    /**
     * The raw "recommend_planedTime" value. null matches neither marker, so it is reported as
     * added.
     */
    private final String planState;

    private final int position;

    DefaultRecommendClickListener(DefaultRecommendAdapter adapter, String planState, int position) {
        this.adapter = adapter;
        this.planState = planState;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // An empty state counts as not added in the analytics event.
        if ("未计划".equals(this.planState) || "".equals(this.planState)) {
            // 统计 进入未添加
            MobclickAgent.onEvent(adapter.context, "inIsNotAddTaskInfo");
        } else {
            MobclickAgent.onEvent(adapter.context, "inIsAddTaskInfo");
        }
        // The item is looked up at click time, so it is whatever adapter.items holds at this
        // position when the tap happens.
        adapter.dialog.recommendInfoDialog.showRecommend((String) ((Map) adapter.items
                .get(this.position)).get("recommend_adid"));
    }

}
