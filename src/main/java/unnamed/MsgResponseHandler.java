/*
 * Turns the message list reply into a new MsgListAdapter and sets it on the activity's list view.
 * If the flag is false or the list fails to parse, an empty list is shown with a toast. Any other
 * failure shows a network error toast and leaves the current adapter in place.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTask.activity.MsgActivity;
import com.jaldano.parentTaskjo.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息服务器响应处理
 */
public final class MsgResponseHandler implements ResponseCallback {
	private MsgActivity activity;

	public MsgResponseHandler(MsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String data) {
		try {
			JSONObject result = new JSONObject(data);
			String flag = result.getString("flag");
			System.out.println("message flag:" + flag);
			// Messages are reset to an empty list first, so the failure branches below still build
			// the adapter from an empty list.
			MsgActivity.setMessages(activity, new ArrayList());
			
			if ("true".equals(flag)) {
				try {
					JSONArray detail = result.getJSONArray("list");
					// The activity parses the JSON array into the Map items that MsgListAdapter
					// reads.
					List items = MsgActivity.parseMessageList(activity, detail);
					
					MsgActivity.setMessages(activity, items);

				} catch (JSONException e) {
					Log.e("MsgActivity", e.getMessage());
					Toast
							.makeText(activity.getApplicationContext(),
									activity.getString(R.string.error_json),
									Toast.LENGTH_SHORT).show();

				}

			} else {
				Toast
						.makeText(activity.getApplicationContext(),
								result.getString("error"),
								Toast.LENGTH_SHORT).show();

			}

			// The adapter is rebuilt and attached on every path that reaches here, including a
			// false flag or a list parse error.
			MsgActivity.setAdapter(activity, new MsgListAdapter(activity, activity,
					MsgActivity.getMessages(activity)));
					
			MsgActivity.getListView(activity)
					.setAdapter(MsgActivity.getAdapter(activity));

		} catch (Exception e) {
			Log.e("MsgActivity", e.getMessage());
			Toast
					.makeText(activity.getApplicationContext(),
							activity.getString(R.string.error_net),
							Toast.LENGTH_SHORT).show();
							
		}
		
	}

}
