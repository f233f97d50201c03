/*
 * Applies DownloadThread's messages on the handler's thread: 1 copies the shared progress into the
 * bar, and 2 installs the finished download.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class UpdateHandler extends Handler {

	UpdateHandler(final UpdateChecker ownerArg) {
		this.owner = ownerArg;
	}

	@Override
	public final void handleMessage(final Message message) {
		switch (message.what) {
		case 1:
			this.owner.progressBar.setProgress(this.owner.progress);
			break;
		case 2:
			UpdateChecker.installApk(this.owner);
			break;
		}
	}

	private UpdateChecker owner;
}
