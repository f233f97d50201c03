/*
 * Handles the server reply to a height delete, reaching the list adapter back through the action
 * and the click listener. A "true" flag makes the owning height dialog reload its list, any other
 * flag toasts the server's error text, and unparsable JSON is logged and reported with a generic
 * message.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import org.json.JSONException;
import org.json.JSONObject;

/*****************************
 ** 身高信息删除响应
 *****************************/
final class HeightDeleteResponseCallback implements ResponseCallback
{
	private HeightDeleteAction parent;

	HeightDeleteResponseCallback(HeightDeleteAction parent)
	{
		this.parent = parent;
	}

	@Override
	public final void onResponse(String result)
	{
		try
		{
			JSONObject json = new JSONObject(result);
			// 正常
			if("true".equals(json.getString("flag")))
			{
				// 身高列表重新加载
				parent.parent.host.heightDialog.loadHeights();
			}
			// 异常
			else
			{
				Toast.makeText(parent.parent.host.context, json.getString("error"), Toast.LENGTH_SHORT).show();
			}
		}
		catch(JSONException e)
		{
			/* 记录错误日志 */
			Log.e("HeightDialog", e.getMessage());
			/* 错误信息 */
			Toast.makeText(parent.parent.host.context, parent.parent.host.context.getString(R.string.error_json), Toast.LENGTH_SHORT).show();
		}
	}
}
