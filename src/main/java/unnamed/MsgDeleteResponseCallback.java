/*
 * Finishes a message delete without inspecting the response body: it reruns the dialog's action to
 * refresh the message list, hides the keyboard, records a deleteMsg analytics event and closes the
 * dialog.
 */
package unnamed;

import com.umeng.analytics.MobclickAgent;

/*****************************
 ** 留言信息删除响应
 *****************************/
final class MsgDeleteResponseCallback implements ResponseCallback
{
	private MsgDeleteAction parent;

	MsgDeleteResponseCallback(MsgDeleteAction parent)
	{
		this.parent = parent;
	}

	@Override
	public final void onResponse(String result)
	{
		// 留言列表刷新
		parent.dialog.action.onAction();
		// 退出对话框
		DialogHelper.hideKeyboard(parent.dialog.context, false);
		// 友盟自定义事件
		MobclickAgent.onEvent(parent.dialog.context, "deleteMsg");
		// 关闭对话框
		parent.dialog.dismiss();
	}
}
