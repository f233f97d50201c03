/*
 * Click handler for one recommendation row. It logs an analytics event that depends on whether the
 * row already has a planned time, then opens the owner's recommendation info dialog for that row's
 * "recommend_adid".
 */
package unnamed;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

final class RecommendClickListener implements View.OnClickListener {
    private TaskRecommendAdapter adapter;
    private final String planedTime;
    private final int position;

    RecommendClickListener(TaskRecommendAdapter adapter, String str, int i) {
        this.adapter = adapter;
        this.planedTime = str;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Both "未计划" and the empty string count as not yet added. A null planedTime matches
        // neither, so it falls into the "added" branch.
        if ("未计划".equals(this.planedTime) || "".equals(this.planedTime)) {
            MobclickAgent.onEvent(this.adapter.context, "inIsNotAddTaskInfo");
        } else {
            MobclickAgent.onEvent(this.adapter.context, "inIsAddTaskInfo");
        }
        this.adapter.owner.recommendInfoDialog.showRecommend((String) ((Map) this.adapter.items.get(this.position)).get("recommend_adid"));
    }
}
