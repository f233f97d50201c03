/*
 * Turns the recommend response into the TaskDialog's recommendation list. Each entry of the JSON
 * list is copied into a map with recommend_-prefixed keys and appended to dialog.recommendItems. A
 * new TaskRecommendAdapter over that list is then set on the dialog's ListView.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RecommendResponseCallback implements ResponseCallback {
	private TaskDialog dialog;
	
	RecommendResponseCallback(TaskDialog taskDialog) {
		this.dialog = taskDialog;
	}

	@Override
	public final void onResponse(final String response) {
		
		
		try {
			
			System.out.println("AsyncString>>>");
			// The list is cleared before parsing, so a failed flag leaves it empty instead of
			// showing old entries.
			dialog.recommendItems.clear();
			JSONObject json = new JSONObject(response);
            
            if ("true".equals(json.getString("flag"))) {
            	
            	JSONArray recommendList = json.getJSONArray("list");
            	
            	for (int i = 0; i < recommendList.length(); i++) {
            		JSONObject recommend = recommendList.getJSONObject(i);
            		HashMap item = new HashMap();
            		item.put("recommend_id", recommend.get("id"));//推荐互动id
            		item.put("recommend_adid", recommend.get("adid"));//推荐互动动作id
            		item.put("recommend_tid", recommend.get("ttid"));//推荐互动名称id
            		item.put("recommend_content", recommend.get("content"));//推荐互动内容
            		item.put("recommend_remark", recommend.get("remark"));//推荐备注
            		item.put("recommend_planedTime", recommend.get("planedTime"));//推荐互动提醒计划时间
            		item.put("recommend_tlid", recommend.get("tlid"));//推荐互动图标ID
            		item.put("recommend_label", recommend.get("label"));//推荐互动图标标签名称
            		dialog.recommendItems.add(item);
                }	
            }else {
            	// On a failed flag the server's error text is toasted, yet the adapter below is
            	// still rebuilt, over an empty list.
            	Toast.makeText(dialog.context, json.getString("error"),
						Toast.LENGTH_SHORT).show();
            }
			//互动推荐列表加载显示
			dialog.recommendAdapter = new TaskRecommendAdapter(dialog,dialog.context, dialog.recommendItems);
            dialog.recommendList.setAdapter(dialog.recommendAdapter);
            
			} catch (JSONException e) {
			// Bad JSON logs and toasts a fixed message; no new adapter is set on this path.
			Log.e(TaskDialog.TAG, e.getMessage());
			Toast.makeText(dialog.context, dialog.context.getString(R.string.error_json),
					Toast.LENGTH_SHORT).show();
		}
	}

}
