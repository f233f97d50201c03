/*
 * Only dismisses the dialog it is attached to; the UpdateChecker passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

final class UpdateLaterListener implements DialogInterface.OnClickListener {
	UpdateLaterListener(UpdateChecker checker) {
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
