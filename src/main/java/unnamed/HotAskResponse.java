/*
 * Turns the hot-ask or search reply into maps keyed ask_id, ask_sid, ask_title and ask_content in
 * hotAskList, then binds a fresh HotAskAdapter to hotListView. A false flag toasts the server's
 * error text and shows an empty list.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HotAskResponse implements ResponseCallback {
    private AskFragment fragment;

    HotAskResponse(AskFragment askFragment) {
        fragment = askFragment;
    }

    @Override
    public final void onResponse(String s) {
        try {
            // Cleared first, so a search with no matches or a failed reply empties the view
            // instead of showing the previous results.
            fragment.hotAskList.clear();
            JSONObject jsonobject = new JSONObject(s);
            if ("true".equals(jsonobject.getString("flag"))) {
                JSONArray jsonarray = jsonobject.getJSONArray("list");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                    Map map = new HashMap();
                    map.put("ask_id", jsonobject1.get("id"));
                    map.put("ask_sid", jsonobject1.get("sid"));
                    map.put("ask_title", jsonobject1.get("title"));
                    map.put("ask_content", jsonobject1.get("content"));
                    fragment.hotAskList.add(map);
                }
            } else {
                Toast.makeText(fragment.rootView.getContext(),
                    jsonobject.getString("error"), Toast.LENGTH_SHORT).show();
            }
            fragment.hotAdapter = new HotAskAdapter(fragment, fragment.getActivity(), fragment.hotAskList);
            fragment.hotListView.setAdapter(fragment.hotAdapter);
        } catch (JSONException jsonexception) {
            Log.e("AskFragment", jsonexception.getMessage());
            Toast.makeText(fragment.getActivity(),
                fragment.getString(com.jaldano.parentTaskjo.R.string.error_json),
                Toast.LENGTH_LONG).show();
        }
    }
}
