/*
 * Handles a dialog button by dismissing the dialog and then marking the owning UpdateChecker
 * cancelled through its static markCancelled.
 */
package unnamed;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnClickListener {
	DownloadCancelListener(UpdateChecker checker) {
		this.owner = checker;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();

		UpdateChecker.markCancelled(this.owner, true);
	}

	/**
	 * The checker whose flag a click sets.
	 */
	private UpdateChecker owner;
}
