/*
 * Turns gestures on the horizontal list into list actions. Presses and flings go to the list's own
 * handlers, and scrolls add to its scroll position and request a layout. A single tap is matched
 * to the child view under it and reported to the click and selection listeners.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jaldano.parentTask.widget.HorizontialListView;

public final class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
	private HorizontialListView listView;

	public HorizontalListGestureListener(HorizontialListView listView) {
		this.listView = listView;
	}

	@Override
	public final boolean onDown(MotionEvent motionEvent) {
		return this.listView.handleDown();
	}

	@Override
	public final boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float f, float f2) {
		return this.listView.handleFling(f);
	}

	@Override
	public final boolean onScroll(MotionEvent motionEvent1, MotionEvent motionEvent2, float distanceX, float distanceY) {
		synchronized (this.listView) {
			// Positive distanceX, from the finger moving left, raises the position; the cast
			// truncates, so 3.7 adds 3 and -3.7 adds -3.
			this.listView.scrollPosition += (int) distanceX;
		}
		this.listView.requestLayout();
		return true;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		// One rect is reused for each child's bounds.
		Rect viewRect = new Rect();
		for (int i = 0; i < this.listView.getChildCount(); i++) {
			View child = this.listView.getChildAt(i);
			int left = child.getLeft();
			int right = child.getRight();
			viewRect.set(left, child.getTop(), right, child.getBottom());
			// The tap coordinates are truncated to ints before the hit test.
			if (viewRect.contains((int) e.getX(), (int) e.getY())) {
				if (HorizontialListView.getOnItemClickListener(this.listView) != null) {
					// The adapter position is the left view index plus one plus the child index;
					// for example, left index 4 and the third child (i=2) give 7.
					HorizontialListView.getOnItemClickListener(this.listView).onItemClick(this.listView, child, (HorizontialListView.getLeftViewIndex(this.listView) + 1) + i, this.listView.adapter.getItemId((HorizontialListView.getLeftViewIndex(this.listView) + 1) + i));
				}

				if (HorizontialListView.getOnItemSelectedListener(this.listView) != null) {
					HorizontialListView.getOnItemSelectedListener(this.listView).onItemSelected(this.listView, child, (HorizontialListView.getLeftViewIndex(this.listView) + 1) + i, this.listView.adapter.getItemId((HorizontialListView.getLeftViewIndex(this.listView) + 1) + i));
				}
				// Only the first child that contains the tap is reported.
				break;
			}
		}
		// Returns true even when no child was hit.
		return true;
	}
}
