/*
 * Dialog button handler like the confirm one, but it accepts a null action. The dialog is
 * dismissed whether or not an action was given.
 */
package unnamed;

import android.content.DialogInterface;

final class OptionalClickListener implements DialogInterface.OnClickListener {
	private final ActionListener callback;
	
	OptionalClickListener (ActionListener callback) {
		this.callback = callback;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (callback != null) callback.onAction();
		dialog.dismiss();
	}
}
