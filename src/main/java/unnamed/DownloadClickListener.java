package unnamed;

import android.content.DialogInterface;

final class DownloadClickListener implements DialogInterface.OnClickListener {
	DownloadClickListener(UpdateChecker UpdateChecker) {
		this.owner = UpdateChecker;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();

		UpdateChecker.markCancelled(this.owner, true);
	}

	private UpdateChecker owner;
}
