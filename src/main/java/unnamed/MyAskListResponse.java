/*
 * Parses the my-asks reply into one map per record in askList and binds a new MyAskAdapter to
 * askListView. Keys follow the server fields with an ask_ prefix, except that content is stored as
 * ask_question. A flag other than true toasts the server error and leaves the list empty.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MyAskListResponse implements ResponseCallback {
    private AskFragment fragment;

    MyAskListResponse(AskFragment askFragment) {
        fragment = askFragment;
    }

    @Override
    public final void onResponse(String s) {
        try {
            fragment.askList.clear();
            JSONObject jsonobject = new JSONObject(s);
            if ("true".equals(jsonobject.getString("flag"))) {
                JSONArray jsonarray = jsonobject.getJSONArray("list");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                    Map map = new HashMap();
                    map.put("ask_id", jsonobject1.get("id"));
                    // ask_subject and ask_answer are always empty strings. Besides id and title,
                    // the adapter reads back only status, replyTime and expertName.
                    map.put("ask_subject", "");
                    map.put("ask_title", jsonobject1.get("title"));
                    map.put("ask_question", jsonobject1.get("content"));
                    map.put("ask_answer", "");
                    // Every record must carry all seven fields read here, since JSONObject.get
                    // throws on a missing key and the whole list then ends in the catch block.
                    map.put("ask_time", jsonobject1.get("time"));
                    map.put("ask_expertName", jsonobject1.get("expertName"));
                    map.put("ask_replyTime", jsonobject1.get("replyTime"));
                    map.put("ask_status", jsonobject1.get("status"));
                    fragment.askList.add(map);
                }
            } else {
                Toast.makeText(fragment.rootView.getContext(),
                    jsonobject.getString("error"), Toast.LENGTH_SHORT).show();
            }
            fragment.askAdapter = new MyAskAdapter(fragment, fragment.getActivity(), fragment.askList);
            fragment.askListView.setAdapter(fragment.askAdapter);
        } catch (JSONException jsonexception) {
            Log.e("AskFragment", jsonexception.getMessage());
            Toast.makeText(fragment.getActivity(),
                fragment.getString(com.jaldano.parentTaskjo.R.string.error_json),
                Toast.LENGTH_LONG).show();
        }
    }
}
