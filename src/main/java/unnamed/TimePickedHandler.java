/*
 * Receives the picker result for the recommendation at a position. On success it copies that
 * item's fields from adapter.items into a new map with the picked time and a true check flag. It
 * stores the map in adapter.editedItems under the position and shows the time, with ":00"
 * appended, in relative form in the touched view. On failure it drops any edit stored for that
 * position.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

final class TimePickedHandler implements ResultCallback {
    private RecommendTouchListener owner;
    private final int position;
    private final View timeView;

    TimePickedHandler(RecommendTouchListener m, int i, View view) {
        owner = m;
        this.position = i;
        this.timeView = view;
    }

    @Override
    public final void onResult(boolean success, String str) {
        if (success) {
            Map hashMap = new HashMap();
            // Concatenating with "" turns any value into a string, so a missing id is sent as
            // "null".
            hashMap.put("recommend_id", "" + ((Map) owner.adapter.items.get(this.position)).get("recommend_id"));
            hashMap.put("recommend_tid", "" + ((Map) owner.adapter.items.get(this.position)).get("recommend_tid"));
            hashMap.put("recommend_time", str);
            hashMap.put("recommend_content", (String) ((Map) owner.adapter.items.get(this.position)).get("recommend_content"));
            hashMap.put("recommend_remark", (String) ((Map) owner.adapter.items.get(this.position)).get("recommend_remark"));
            hashMap.put("recommend_tlid", (String) ((Map) owner.adapter.items.get(this.position)).get("recommend_tlid"));
            hashMap.put("recommend_adid", (String) ((Map) owner.adapter.items.get(this.position)).get("recommend_adid"));
            // Marks this item as chosen.
            hashMap.put("recommend_check", Boolean.valueOf(true));
            // A later pick for the same position replaces the earlier map.
            owner.adapter.editedItems.put(this.position, hashMap);
            ((TextView) this.timeView).setText(NetUtils.formatRelativeTime(str + ":00"));
            return;
        }
        // If nothing was stored for this position, there is nothing to remove.
        owner.adapter.editedItems.remove(Integer.valueOf(this.position));
    }
}
