/*
 * Click handler for the update notice: it dismisses the notice and passes control to the owner's
 * download dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
	UpdateConfirmListener(UpdateChecker checker) {
		this.owner = checker;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		UpdateChecker.showDownloadDialog(this.owner);
	}

	private UpdateChecker owner;
}
