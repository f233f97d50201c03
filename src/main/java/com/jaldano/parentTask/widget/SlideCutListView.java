/*
 * Decides for each gesture whether it is a sideways swipe on a row or normal list handling. Once a
 * swipe is detected, the list gets a synthetic cancel and the rest of the gesture is consumed
 * here. On release, a long enough swipe is passed to SlideScrollListener.onSlide with the row
 * view, direction and position.
 */
package com.jaldano.parentTask.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import unnamed.SlideScrollListener;
import unnamed.SwipeDirection;

/**
 * ListView that reports a left or right swipe across a row, and whose long-press context menu is
 * filled by the same listener.
 */
public class SlideCutListView extends ListView {
	private SlideScrollListener scrollListener;
	private int touchSlop;
	// Where the finger went down, and the row under it.
	private float downX;
	private float downY;
	private int slidePosition;
	// True once the finger has moved sideways more than it moved up or down.
	private boolean sliding = false;

	public SlideCutListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The smallest movement in pixels that the platform treats as a drag, scaled for the
		// screen.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setLeftAndRightScrollListener(SlideScrollListener listener) {
		this.scrollListener = listener;
		setOnCreateContextMenuListener(listener);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			// INVALID_POSITION when the finger lands outside every row, which keeps the gesture
			// from becoming a swipe.
			slidePosition = pointToPosition((int) downX, (int) downY);
			sliding = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			// It must move sideways past the slop and more than vertically: with slop 16, dx 30
			// and dy 10 start a swipe, while dx 30 and dy 40 leave the gesture to the list.
			if (!sliding && slidePosition != INVALID_POSITION && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
				sliding = true;
				// The list drops its press and long press, so no item click or menu follows.
				MotionEvent cancel = MotionEvent.obtain(ev);
				// obtain made a copy, so changing its action and recycling it leaves ev untouched.
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			if (sliding) {
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (sliding) {
				sliding = false;
				// A swipe counts once it covers a quarter of the row.
				float distance = ev.getX() - downX;
				// Integer division: a width of 1080 needs at least 270 px of travel in either
				// direction.
				if (scrollListener != null && Math.abs(distance) >= getWidth() / 4) {
					// Child indexes count only visible rows, so the adapter position is made
					// relative to the first visible one.
					View row = getChildAt(slidePosition - getFirstVisiblePosition());
					scrollListener.onSlide(row, distance > 0 ? SwipeDirection.RIGHT : SwipeDirection.LEFT, slidePosition);
				}
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
