/*
 * Fills the dialog's second list with the items the server returns for status 1. It mirrors
 * CompletedItemsCallback: the list is cleared, and a "true" flag turns each wlist entry into a row
 * map with i_isComplete false. Any other flag toasts the server error, and a new adapter is
 * attached to secondListView.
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

final class PendingItemsCallback implements ResponseCallback
{
	private InteractiveDialog dialog;

	PendingItemsCallback(InteractiveDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onResponse(String result)
	{
		Log.i(InteractiveDialog.TAG, "status1:" + result);
		
		try
		{
			/* 初始化列表 */
			dialog.pendingItems.clear();
			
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
					
					// The raw content is shown with no count, unlike completed rows, and no check
					// icon is drawn because i_isComplete is false.
					item.put("i_content",   json.get("content"));
					item.put("i_isComplete", false);
					
					dialog.pendingItems.add(item);
				}
			}
			else
			{
				Toast.makeText(dialog.context, json.getString("error"), Toast.LENGTH_SHORT).show();
			}
			
			dialog.adapter = new InteractiveAdapter(dialog, dialog.context, dialog.pendingItems);
			dialog.secondListView.setAdapter(dialog.adapter);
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
