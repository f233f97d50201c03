/*
 * Parses the expert-list reply into maps with keys e_id, e_name and e_url in expertList, then sets
 * a new strip adapter on expertListView. A reply whose flag is not the string true shows its error
 * text in a toast and leaves the list empty.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ExpertListResponse implements ResponseCallback {
    private AskFragment fragment;

    ExpertListResponse(AskFragment askFragment) {
        fragment = askFragment;
    }
    @Override
    public final void onResponse(String s) {
        try {
            // Cleared before parsing, so a failed or malformed reply never keeps old experts in
            // the list.
            fragment.expertList.clear();
            JSONObject jsonobject = new JSONObject(s);
            if ("true".equals(jsonobject.getString("flag"))) {
                JSONArray jsonarray = jsonobject.getJSONArray("list");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                    Map map = new HashMap();
                    // JSONObject.get throws when a key is missing, so one incomplete record aborts
                    // the whole parse and control goes to the catch block.
                    map.put("e_id", jsonobject1.get("id"));
                    map.put("e_name", jsonobject1.get("name"));
                    map.put("e_url", jsonobject1.get("url"));
                    fragment.expertList.add(map);
                }
            } else {
                Toast.makeText(fragment.rootView.getContext(),
                    jsonobject.getString("error"), Toast.LENGTH_SHORT).show();
            }
            fragment.expertAdapter = new ExpertStripAdapter(fragment, fragment.getActivity(), fragment.expertList);
            fragment.expertListView.setAdapter(fragment.expertAdapter);
        } catch (JSONException jsonexception) {
            Log.e("AskFragment", jsonexception.getMessage());
            Toast.makeText(fragment.getActivity(),
            		fragment.getString(com.jaldano.parentTaskjo.R.string.error_json),
            		Toast.LENGTH_LONG).show();
        }
    }
}
