/*
 * Turns the course-list JSON reply into maps in the dialog's items list and binds a new
 * CourseAdapter to the list view. On a flag other than "true" it toasts the server error and still
 * binds the list, which is now empty. JSON errors are logged and toasted.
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

/**
 * 获取课程列表
 */
final class CourseListCallback implements ResponseCallback {
	private CourseDialog dialog;

    CourseListCallback(CourseDialog activity) {
        this.dialog=activity;
    }

	@Override
	public final void onResponse(String result) {
		System.out.println(result);
		try {
			// The list is cleared before parsing, so a refused reply shows no rows from the
			// previous load.
			dialog.items.clear();
			JSONObject object = new JSONObject(result);
			if("true".equals(object.getString("flag"))){

				JSONArray list=object.getJSONArray("list");
				for(int i=0;i<list.length();i++){
					JSONObject item=list.getJSONObject(i);
					
					Map map=new HashMap();
					map.put("c_id", item.get("id"));
					map.put("c_type", item.get("typeName"));
					map.put("c_ageNum", item.get("ageNum"));
					map.put("c_title", item.get("title"));
					// The preview is cut to 85 by NetUtils.ellipsize, and the cast requires
					// "content" to be a JSON string.
					map.put("c_content", NetUtils.ellipsize((String)item.get("content"), 85));
					map.put("c_week", item.get("week"));
					
					dialog.items.add(map);
				}
				
			}else{
				Toast.makeText(dialog.context, object.getString("error"), Toast.LENGTH_SHORT).show();
			}

			dialog.adapter = new CourseAdapter(dialog, dialog.context, dialog.items);
			dialog.listView.setAdapter(dialog.adapter);
			
		} catch (JSONException e) {
			Log.e("CourseDialog", e.getMessage());
			Toast.makeText(dialog.context, dialog.context.getString(R.string.error_json), Toast.LENGTH_SHORT).show();
		}
	}

}
