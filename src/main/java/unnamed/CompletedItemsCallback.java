/*
 * Fills the dialog's first list with the interactive items the server returns as completed. The
 * list is cleared before parsing. When flag is "true", each wlist entry becomes a row map marked
 * complete; otherwise the server's error text is toasted. In both cases a fresh InteractiveAdapter
 * is attached to listView.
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

/******************************
 ** 获取互动事项列表
 ******************************/
final class CompletedItemsCallback implements ResponseCallback
{
	private InteractiveDialog dialog;

	CompletedItemsCallback(InteractiveDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onResponse(String result)
	{
		Log.i(InteractiveDialog.TAG, "status0:" + result);
		
		// A JSONException skips the adapter step, so listView keeps its previous adapter while
		// completedItems may be cleared or only partly filled.
		try
		{
			/* 初始化列表 */
			dialog.completedItems.clear();
			
			JSONObject json     = new JSONObject(result);
			
			/* 服务器状态 */
			String     flag     = json.getString("flag");
			if("true".equals(flag))
			{
				/* 事项列表 */
				JSONArray  jsonArray = json.getJSONArray("wlist");
				
				for(int i = 0; i < jsonArray.length(); i++)
				{
					json = jsonArray.getJSONObject(i);
					
					/* 读取事项列表 */
					Map<String, Object> item = new HashMap<String, Object>();
					
					// Row text is the content followed by its completion count, e.g. content
					// "read" with complete 3 gives " read  3次".
					item.put("i_content",   String.format(" %s  %s次", json.get("content"), json.get("complete")));
					item.put("i_isComplete", true);
					
					dialog.completedItems.add(item);
				}
			}
			else
			{
				Toast.makeText(dialog.context, json.getString("error"), Toast.LENGTH_SHORT).show();
			}
			
			dialog.adapter = new InteractiveAdapter(dialog, dialog.context, dialog.completedItems);
			dialog.listView.setAdapter(dialog.adapter);
		}
		catch(JSONException e)
		{
			/* 记录错误日志 */
			Log.e(InteractiveDialog.TAG, e.getMessage());
			/* 错误信息 */
			Toast.makeText(dialog.context, dialog.context.getString(R.string.error_json), Toast.LENGTH_SHORT).show();
		}
	}
}
