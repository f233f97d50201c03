/*
 * Turns the recommendation-list reply into one HashMap per list entry in the dialog's shared
 * recommendItems. It then installs a new DefaultRecommendAdapter on recommendList and marks the
 * dialog loaded. Keys are the server field names prefixed with "recommend_". A false flag still
 * installs an adapter, over an empty list, and sets loaded.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RecommendLoadCallback implements ResponseCallback {

    private TaskDefaultDialog dialog;

    RecommendLoadCallback(TaskDefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(String jsonString) {
        try {
            Log.i(TaskDefaultDialog.TAG, "complete initTaskData");
            // The list is cleared before parsing, so a reply whose flag is not "true" leaves it
            // empty rather than stale.
            this.dialog.recommendItems.clear();
            JSONObject jsonobj = (new JSONObject(jsonString));

            if ("true".equals(jsonobj.getString("flag"))) {
                JSONArray jsonArray = jsonobj.getJSONArray("list");

                // item.get throws if a field is absent. Example: with three entries and the second
                // lacking "remark", only the first is added, the catch runs, and the adapter and
                // loaded flag stay as they were.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    HashMap recommend = new HashMap();
                    recommend.put("recommend_id", item.get("id"));
                    recommend.put("recommend_adid", item.get("adid"));
                    recommend.put("recommend_tid", item.get("ttid"));
                    recommend.put("recommend_content", item.get("content"));
                    recommend.put("recommend_remark", item.get("remark"));
                    recommend.put("recommend_planedTime",
                            item.get("planedTime"));
                    recommend.put("recommend_tlid", item.get("tlid"));
                    recommend.put("recommend_label", item.get("label"));
                    this.dialog.recommendItems.add(recommend);
                }
            } else {
                Toast.makeText(this.dialog.context,
                        jsonobj.getString("error"), Toast.LENGTH_SHORT).show();
            }
            // A new adapter is built on every reply over the same recommendItems list.
            this.dialog.adapter = new DefaultRecommendAdapter(this.dialog,
                    this.dialog.context, this.dialog.recommendItems);
            this.dialog.recommendList.setAdapter(this.dialog.adapter);
            this.dialog.loaded = true;
        } catch (JSONException e) {
            Log.e(TaskDefaultDialog.TAG, e.getMessage());
            Toast.makeText(this.dialog.context,
                    this.dialog.context.getString(R.string.error_json),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
