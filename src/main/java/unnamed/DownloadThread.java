/*
 * Downloads the update package named in the owner's version info into a "download" folder on
 * external storage, reporting progress through the owner's handler and then dismissing its
 * progress dialog. Message 1 after every read asks the handler to refresh the bar from the shared
 * progress field. Message 2 at end of stream asks it to install. The owner's cancelled flag ends
 * the loop early without sending message 2.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadThread extends Thread {
	private DownloadThread(final UpdateChecker ownerArg) {
		this.owner = ownerArg;
	}

	DownloadThread(final UpdateChecker ownerArg, final byte unused) {
		this(ownerArg);
	}

	@Override
	public final void run() {
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				final String sdcard = Environment.getExternalStorageDirectory()
						+ "/";

				this.owner.savePath = sdcard + "download";

				// Create the URL class object,fill in the URL
				final URL url = new URL((String) this.owner.versionInfo
						.get("url"));
				// Open Connection
				final HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();

				conn.connect();

				final int length = conn.getContentLength();

				final InputStream inputStream = conn.getInputStream();

				final File file = new File(this.owner.savePath);
				if (!file.exists()) {
					file.mkdir();
				}

				final File file2;
				// Rejects names that would land outside the folder, closing the open response
				// stream before the error reaches the outer handler.
				try {
					file2 = resolveInside(file,
							(String) this.owner.versionInfo.get("name"));
				} catch (IOException e) {
					inputStream.close();
					throw e;
				}
				final FileOutputStream fileOutputStream = new FileOutputStream(
						file2);

				final byte[] data = new byte[1024];

				int currentLength = 0;
				while (true) {
					final int read = inputStream.read(data);

					currentLength += read;
					// For example, 1024 of 4096 bytes read gives 25.
					this.owner.progress = (int) ((currentLength / (float) length) * 100);

					this.owner.handler.sendEmptyMessage(1);

					if (read <= 0) {
						this.owner.handler.sendEmptyMessage(2);
						break;
					}

					fileOutputStream.write(data, 0, read);

					// This is checked after each write, so a cancel leaves a partial file and
					// never sends message 2, and no install starts.
					if (this.owner.cancelled) {
						break;
					}
				}
				fileOutputStream.close();
				inputStream.close();

				MobclickAgent.onEvent(this.owner.context, "appUpdate");
			}
		} catch (MalformedURLException e) {
			Log.e(UpdateChecker.TAG, e.getMessage());
		} catch (IOException e) {
			Log.e(UpdateChecker.TAG, e.getMessage());
		}

		// Reached on success, cancel, I/O error and unmounted storage alike.
		this.owner.progressDialog.dismiss();
	}

	/**
	 * Compares canonical paths, so "." and ".." segments are resolved first: a name of "../x.apk"
	 * resolves beside the folder, fails the prefix test and throws. The trailing separator stops a
	 * sibling such as "download2" from passing.
	 */
	private static File resolveInside(final File dir, final String name)
			throws IOException {
		final File target = new File(dir, name);
		final String base = dir.getCanonicalPath() + File.separator;
		if (!target.getCanonicalPath().startsWith(base)) {
			throw new IOException("Invalid file name: " + name);
		}
		return target;
	}

	private UpdateChecker owner;
}
