/*
 * Handles a tap on a height row's delete icon by opening a confirmation dialog and passing it a
 * HeightDeleteAction for the same row position, which sends the request.
 */
package unnamed;

import android.view.View;

import com.jaldano.parentTaskjo.R;

/******************************
 ** 身高删除图标单击事件
 ******************************/
final class HeightDeleteClickListener implements View.OnClickListener
{
	HeightListAdapter host;
	private final int position;

	HeightDeleteClickListener(HeightListAdapter host, int position)
	{
		this.host     = host;
		this.position = position;
	}

	@Override
	public final void onClick(View v)
	{
		// 确认对话框
		DialogHelper.showConfirm(host.context, R.string.height_dialog_confirm_title, R.string.height_dialog_confirm_content, new HeightDeleteAction(this, position));
	}
}
