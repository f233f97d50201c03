/*
 * Reports the server's answer after a recommended task's remind time was submitted. A JSON reply
 * whose flag is "true" shows a success toast, any other flag shows the server's error text, and
 * JSON that can't be parsed shows the generic JSON error. The toast context is reached through
 * TaskTimeCallback, its touch listener, the adapter and AskInfoDialog.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *添加项目回调
 */
final class AddTaskResponseCallback implements ResponseCallback {
	/** 父对象 */
	private TaskTimeCallback parent;
	
	/**
	 * 构造..
	 * @param	parent		父对象
	 */
	AddTaskResponseCallback(TaskTimeCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onResponse(String response) {
		// A reply without a "flag" key, or a false reply without "error", also throws
		// JSONException and ends in the generic error toast.
		try {
			//服务器返回结果
			System.out.println("task handle:" + response);
			//转化为JSON操作
			JSONObject json = new JSONObject(response);
			if ("true".equals(json.getString("flag"))) {
				//添加成功提醒
				Toast.makeText(parent.touchListener.adapter.dialog.context, "专家推荐任务已设置", Toast.LENGTH_SHORT).show(); 
			} else {
				//错误提示信息
				Toast.makeText(parent.touchListener.adapter.dialog.context, json.getString("error"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			//调试信息
			Log.e("AskInfoDialog", e.getMessage());
			//调试错误提示
			Toast.makeText(parent.touchListener.adapter.dialog.context, parent.touchListener.adapter.dialog.context.getString(R.string.error_json), Toast.LENGTH_SHORT).show(); 
		}
	}
}
