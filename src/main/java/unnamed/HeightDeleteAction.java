/*
 * Sends a delete request for one height record when invoked as an ActionListener. It reads the
 * record's h_id from the list adapter reached through the click listener, posts it as id to the
 * delete URL, and lets HeightDeleteResponseCallback handle the reply.
 */
package unnamed;

import com.jaldano.parentTaskjo.R;

import java.util.HashMap;
import java.util.Map;

/*****************************
 ** 身高相关信息删除动作
 *****************************/
final class HeightDeleteAction implements ActionListener
{
	final HeightDeleteClickListener parent;
	private final int position;

	HeightDeleteAction(HeightDeleteClickListener parent, int position)
	{
		this.parent   = parent;
		this.position = position;
	}

	@Override
	public final void onAction()
	{
		// 身高ID
		String id = (String) ((Map) parent.host.items.get(position)).get("h_id");
		// 请求参数
		Map params = new HashMap();
		params.put("id", id);
		// 请求URL
		String requestUrl = parent.host.context.getString(R.string.url_deleteHeight);
		// 身高删除请求
		new HttpRequest("POST", params, new HeightDeleteResponseCallback(this)).send(requestUrl);
	}
}
