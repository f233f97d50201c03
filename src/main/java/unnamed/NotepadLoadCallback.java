/*
 * Response callback for the note list request. It parses the reply, stores the parsed items on
 * NotepadActivity, then builds a new NotepadAdapter over those items and attaches it to the
 * activity's list view. A server error or bad list data still ends with an adapter, over an empty
 * list.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTask.activity.NotepadActivity;
import com.jaldano.parentTaskjo.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载记事列表的回调函数
 */
public final class NotepadLoadCallback implements ResponseCallback {
    private NotepadActivity activity;

    public NotepadLoadCallback(NotepadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final String result) {
        try {
            final JSONObject r = new JSONObject(result);
            // Items are reset to an empty list first, so a false flag or an unreadable list still
            // yields an empty adapter rather than stale items.
            NotepadActivity.setItems(this.activity, new ArrayList());
            if ("true".equals(r.getString("flag"))) {
                try {
                    final JSONArray list = r.getJSONArray("list");
                    NotepadActivity.setItems(this.activity, NotepadActivity.parseItemList(this.activity, list));
                } catch (final JSONException e) {
                    Log.e(NotepadActivity.getPageName(), e.getMessage());
                    Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.error_json), Toast.LENGTH_SHORT).show();
                }
            } else {
                // A false flag shows the server's error text; if that key is missing, the
                // JSONException reaches the outer catch and the network error is shown instead.
                Toast.makeText(this.activity.getApplicationContext(), r.getString("error"), Toast.LENGTH_SHORT).show();
            }
            NotepadActivity.setAdapter(this.activity, new NotepadAdapter(this.activity, this.activity, NotepadActivity.getItems(this.activity)));
            NotepadActivity.getListView(this.activity).setAdapter(NotepadActivity.getAdapter(this.activity));
        } catch (final Exception e) {
            Log.e(NotepadActivity.getPageName(), e.getMessage());
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.error_net), Toast.LENGTH_SHORT).show();
        }
    }
}
