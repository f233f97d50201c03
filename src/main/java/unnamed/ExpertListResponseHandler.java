/*
 * Fills AskExpertDialog's expert list from the server reply. Each list entry becomes a map row in
 * expertItems, the points field updates points and pointsView, and a new ExpertListAdapter is set
 * on the list view. A flag other than "true" shows the server's error and leaves the list empty.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ExpertListResponseHandler implements ResponseCallback {

	ExpertListResponseHandler(AskExpertDialog askExpertDialog) {
		dialog = askExpertDialog;
	}
	
	private AskExpertDialog dialog;

	@Override
	public final void onResponse(String result) {
		System.out.println(result);
		try {
			Map listItem = null;
			// The list is cleared before parsing, so a malformed or failed reply leaves
			// expertItems empty rather than holding the previous rows.
			dialog.expertItems.clear();
			JSONObject json = new JSONObject(result);
			if("true".equals(json.getString("flag"))) {
				JSONArray list = json.getJSONArray("list");
				for (int i=0;i<list.length();i++) {
					JSONObject expert = list.getJSONObject(i);
					listItem = new HashMap();
					listItem.put("e_id", expert.get("id"));
					listItem.put("e_name", expert.get("name"));
					listItem.put("e_description", expert.get("description"));
					listItem.put("e_points", expert.get("coin"));
					listItem.put("e_url", expert.get("slUrl"));
					dialog.expertItems.add(listItem);
				}
				
				// The nested try lets a missing points key show 0 without aborting the list; in
				// that case dialog.points keeps its previous value.
				try {
					dialog.points = json.getString("points");
					if(dialog.points != null) {
						dialog.pointsView.setText("可用积分："+dialog.points+"分");
					}
				} catch(Exception e) {
					dialog.pointsView.setText("可用积分：0分");
				}
			} else {
				Toast.makeText(dialog.context, json.getString("error"), Toast.LENGTH_SHORT).show();
			}
			
			// Reached for both flag outcomes, so the adapter is rebuilt even when the reply is an
			// error.
			dialog.expertAdapter = new ExpertListAdapter(dialog, dialog.context, dialog.expertItems);
			dialog.expertList.setAdapter(dialog.expertAdapter);
		} catch (JSONException e) {
			Log.e("AskDialog", e.getMessage());
			Toast.makeText(dialog.context, dialog.context.getString(R.string.error_json), Toast.LENGTH_SHORT).show();
		}
	}

}
