/*
 * Animates a drag view between two rectangles on a background thread. run() computes ten evenly
 * spaced frames, posts each one to the activity's UI thread as a DragBoundsTask, and sleeps
 * between posts. An interrupt stops the move after the frames already posted.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;

import com.jaldano.parentTask.widget.DragImageView;

/**
 * Moves a DragImageView from one frame to another in small steps off the UI thread; each step's
 * frame goes to the UI thread through DragBoundsTask.
 */
public final class DragController extends Thread {
	/** Steps of one move. */
	private static final int STEPS = 10;
	/** Pause between two steps, in milliseconds. */
	private static final long STEP_DELAY = 15;

	DragImageView dragImageView;
	private Activity activity;
	private Rect from;
	private Rect to;

	public DragController(DragImageView dragImageView, Activity activity, Rect from, Rect to) {
		this.dragImageView = dragImageView;
		this.activity = activity;
		this.from = from;
		this.to = to;
	}

	@Override
	public final void run() {
		// Multiplying before dividing keeps integer precision: from.left 0 and to.left 95 give 9
		// at step 1 and 95 at step 10.
		for (int i = 1; i <= STEPS; i++) {
			// Left, top, right and bottom, i/STEPS of the way; the last step lands on the target.
			Integer[] bounds = new Integer[] {
					from.left + (to.left - from.left) * i / STEPS,
					from.top + (to.top - from.top) * i / STEPS,
					from.right + (to.right - from.right) * i / STEPS,
					from.bottom + (to.bottom - from.bottom) * i / STEPS };
			// A new array is made per step because the task runs later on the UI thread and must
			// not see the next step's values.
			activity.runOnUiThread(new DragBoundsTask(this, bounds));
			try {
				// Ten steps of 15 ms make a move of roughly 150 ms.
				Thread.sleep(STEP_DELAY);
			} catch (InterruptedException e) {
				// The remaining frames are never posted.
				return;
			}
		}
	}
}
