/*
 * Binds a list of recommendation maps to rows of a task-default dialog. Each row shows the item's
 * "recommend_tid", a time cell and a "【label】content" line. The time cell's text comes from
 * "recommend_planedTime" or from a time picked for that position. Tapping the content line opens
 * the recommendation's details through DefaultRecommendClickListener. Touching the time cell of a
 * row that is not completed opens a time picker through DefaultRecommendTimeTouchListener.
 * selectedTimes is read again on every bind, so a picked time survives rebinding.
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
 * Row adapter for recommendations. selectedTimes maps a row position to its picked time entry, and
 * TaskDefaultDialog reads it on submit.
 */
@SuppressLint("NewApi")
final class DefaultRecommendAdapter extends BaseAdapter {

    /**
     * The owning dialog; the listeners reach its context and recommendInfoDialog through this
     * field.
     */
    TaskDefaultDialog dialog;

    Context context;

    /**
     * Each element is a Map keyed by the recommend_* names read in getView and in the click
     * listener.
     */
    List items;

    /**
     * Keys are Integer row positions, so a picked time stays tied to a position, not to the item
     * at that position.
     */
    Map selectedTimes = new HashMap<Integer, Map<String, String>>();

    public DefaultRecommendAdapter(TaskDefaultDialog dialog,
                             Context context, List items) {
        super();
        this.dialog = dialog;
        this.context = context;
        this.items = items;
    }

    /**
     * Returns the live map held by the adapter, so the caller also sees later picks.
     */
    public final Map getSelectedTimes() {
        return this.selectedTimes;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call; convertView is not reused.
        View localView = LayoutInflater.from(this.context).inflate(
                R.layout.item_recommend, null);

        TextView tidView = ((TextView) localView
                .findViewById(R.id.task_list_recommend_tid));
        // The "" + turns any value into text, including null, which shows as "null".
        tidView.setText("" + ((Map) this.items.get(position)).get("recommend_tid"));
        TextView timeView = ((TextView) localView
                .findViewById(R.id.task_list_recommend_time));
        // The click listener receives this raw state. The touch listener below receives
        // planedTime, which stays null for the marker states.
        String state = (String) ((Map) items.get(position))
                .get("recommend_planedTime");

        // 是否已经计划任务，如果计划了任务，显示时间，否则显示对应状态字样
        String planedTime = null;
        // Real planned times are shown relative to now. The not-planned, completed and empty
        // markers map to fixed words. planedTime stays null for those markers, which makes the
        // time listener fetch the server time.
        if (!"未计划".equals(state) && !"已完成".equals(state)
                && !"".equals(state)) {
            planedTime = state;
            String relativeTime = NetUtils.formatRelativeTime(planedTime);
            timeView.setText(relativeTime);
        } else {
            if ("已完成".equals(state)) {
                timeView.setText("完成");
            }
            if ("未计划".equals(state)) {
                timeView.setText("添加");
            }
            if ("".equals(state)) {
                timeView.setText("提醒");
            }
        }
        // Input type 0 is TYPE_NULL, so the field has no text input type.
        timeView.setInputType(InputType.TYPE_NULL);
        TextView label = (TextView) localView
                .findViewById(R.id.task_list_recommend_content);

        // e.g. label "Read" and content "10 min" give "【Read】10 min".
        String content = String.format("【%s】%s",
                (String) ((Map) items.get(position)).get("recommend_label"),
                (String) ((Map) items.get(position)).get("recommend_content"));
        label.setText(content);

        // label 响应点击
        label.setOnClickListener(new DefaultRecommendClickListener(this, state,
                position));
        // 如果选择了此推荐，显示选择的时间
        if (selectedTimes.get(position) != null) {
            timeView.setText(((Map<String, String>) selectedTimes.get(position))
                    .get("recommend_time").toString());
        }
        // 添加提醒或已计划提醒时间
        if (!"已完成".equals(state)) {
            // Completed rows get no time listener, only the green background.
            timeView.setOnTouchListener(new DefaultRecommendTimeTouchListener(this,
                    planedTime, position));
        } else {
            // setBackground is used on SDK levels above the check; older levels use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                timeView.setBackground(context.getResources().getDrawable(
                        R.drawable.task_time_input_green));
            } else {
                timeView.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.task_time_input_green));
            }

        }
        // Applied last so a picked time overrides the state text set above.
        Map selectedTime = (Map) selectedTimes.get(position);
        if (selectedTime != null) {
            String dateTime = (String) selectedTime.get("recommend_time");
            timeView.setText(dateTime);
        }

        // Each call returns a newly inflated row, so the listeners created above always carry this
        // call's position.
        return localView;
    }
}
