/*
 * Timer job that HttpRequestTask schedules ten seconds after a request starts; if the request has
 * not succeeded, it cancels the task and, when an activity is set, shows a network-error toast.
 */
package unnamed;

import android.os.Looper;
import android.widget.Toast;

import com.jaldano.parentTaskjo.R;

import java.util.TimerTask;

final class RequestTimeoutTask extends TimerTask {
	RequestTimeoutTask(final HttpRequestTask taskArg) {
		this.task = taskArg;
	}

	@Override
	public final void run() {
		if (!this.task.success) {
			this.task.cancel(true);
			if (this.task.activity != null) {
				// Toast needs a Looper, and the timer thread has none, so one is prepared and run
				// here.
				Looper.prepare();
				Toast.makeText(this.task.activity,
						this.task.activity.getString(R.string.error_net),
						Toast.LENGTH_SHORT).show();
				Looper.loop();
			}
		}
	}

	private HttpRequestTask task;
}
