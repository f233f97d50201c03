/*
 * A dialog button listener that only dismisses the dialog it belongs to; the activity passed to
 * its constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.jaldano.parentTask.activity.NotepadEditActivity;

public final class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
	public DialogDismissListener(NotepadEditActivity notepadEditActivity) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
