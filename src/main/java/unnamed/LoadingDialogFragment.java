/*
 * Provides a loading dialog as a fragment, showing a message that defaults to "加载中…".
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldano.parentTaskjo.R;

/********************************
 ** 加载等待对话框
 ********************************/
@SuppressLint("NewApi")
public final class LoadingDialogFragment extends DialogFragment
{
	/* 创建对话框 */
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_loading, null);
		((TextView) dialogView.findViewById(R.id.id_dialog_loading_msg)).setText(message);

		Dialog dialog = new Dialog(getActivity(), R.style.LoadingDialog);
		dialog.setContentView(dialogView);
		return dialog;
	}

	/**
	 * The text is read only when onCreateDialog builds the dialog, so call this before the
	 * fragment is shown; later calls do not change a dialog already built.
	 */
	public final void setMessage(String msg)
	{
		message = msg;
	}
	
	/* 加载信息 */
	private String message = "加载中…";
}
