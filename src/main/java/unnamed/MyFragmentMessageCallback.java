/*
 * Handler callback that refreshes the profile fragment's user info when message code 53 arrives
 * and ignores all other codes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class MyFragmentMessageCallback implements Handler.Callback {
	private MyFragment fragment;

	MyFragmentMessageCallback(MyFragment myFragment) {
		this.fragment = myFragment;
	}

	@Override
	public final boolean handleMessage(Message message) {
		switch (message.what) {
			case 53:
				this.fragment.refreshUserInfo();
				break;
		}
		// Returns false, so the Handler's own handleMessage also runs.
		return false;
	}
}
