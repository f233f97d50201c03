/*
 * When the action fires, posts the message dialog's stored id to the message delete URL and hands
 * the reply to MsgDeleteResponseCallback.
 */
package unnamed;


import com.jaldano.parentTaskjo.R;

import java.util.HashMap;
import java.util.Map;

final class MsgDeleteAction implements ActionListener
{
	final MsgDetailDialog dialog;
	
	MsgDeleteAction(MsgDetailDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onAction()
	{
		// 请求参数
		Map params = new HashMap();
		// dialog.id is whatever the last showMessage call stored.
		params.put("id", dialog.id);
		// 请求URL
		String requestUrl = dialog.context.getString(R.string.url_msgDelete);
		// 删除请求
		new HttpRequest("POST", params, new MsgDeleteResponseCallback(this)).send(requestUrl);
	}
}
