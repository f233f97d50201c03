/*
 * Dialog button handler that runs the given action first and then dismisses the dialog. The action
 * must not be null, because it is called without a check.
 */
package unnamed;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
		private final ActionListener confirmCallback;
		
		ConfirmClickListener (ActionListener confirmCallback) {
			this.confirmCallback = confirmCallback;
		}
		@Override
		public final void onClick(DialogInterface dialog, int which) {
			confirmCallback.onAction();
			dialog.dismiss();
		}
	}
