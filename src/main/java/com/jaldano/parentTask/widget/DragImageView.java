/*
 * Turns touch events into a small state machine: DOWN starts a drag, a second finger switches to
 * zoom, and UP or CANCEL triggers rebound. Drag and zoom both move the view by calling layout with
 * a new frame. Rebound computes a target frame and hands the current and target frames to
 * DragController, whose steps come back through applyLayout. screen_W, screen_H and mActivity must
 * be set through the setters before touches arrive, since drag and rebound measure against them.
 */
package com.jaldano.parentTask.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.DragController;
import unnamed.TouchMode;

/**
 * Full-screen picture that one finger drags and two fingers zoom. It moves by laying itself out
 * at a new frame; on release a DragController brings it back inside the screen, or back to its
 * first frame when zoomed out below it.
 */
public class DragImageView extends ProgressImageView {
	/** Largest zoom, as a multiple of the first width. */
	private static final int MAX_ZOOM = 3;

	private Activity mActivity;
	// Screen size below the status bar, set once the page is laid out.
	private int screen_W;
	private int screen_H;

	private TouchMode mode = TouchMode.NONE;
	// Last finger position in screen coordinates, for dragging.
	private float lastX;
	private float lastY;
	// Last distance between two fingers, for zooming.
	private float lastDistance;
	// The frame the picture had when first touched; null until then.
	private Rect homeFrame;

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScreen_H(int screen_H) {
		this.screen_H = screen_H;
	}

	public void setScreen_W(int screen_W) {
		this.screen_W = screen_W;
	}

	public void setmActivity(Activity mActivity) {
		this.mActivity = mActivity;
	}

	/**
	 * Lays the view out at the given frame; DragController's steps arrive here on the UI thread.
	 */
	public static void applyLayout(DragImageView view, Integer left, Integer top, Integer right, Integer bottom) {
		view.layout(left, top, right, bottom);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The frame is captured on the first touch and never updated, so every later zoom
			// limit and every rebound home uses it.
			if (homeFrame == null) {
				homeFrame = new Rect(getLeft(), getTop(), getRight(), getBottom());
			}
			mode = TouchMode.DRAG;
			lastX = event.getRawX();
			lastY = event.getRawY();
			// A zoomed picture keeps the finger; otherwise the pager may still turn the page.
			getParent().requestDisallowInterceptTouchEvent(getWidth() > homeFrame.width());
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mode = TouchMode.ZOOM;
			// Starting distance for the ratio; each move scales the size by distance /
			// lastDistance.
			lastDistance = spacing(event);
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == TouchMode.DRAG) {
				// Raw screen coordinates are used because the view itself moves; view-local
				// coordinates would shift with every layout and distort the delta.
				drag((int) (event.getRawX() - lastX), (int) (event.getRawY() - lastY));
				lastX = event.getRawX();
				lastY = event.getRawY();
			} else if (mode == TouchMode.ZOOM && event.getPointerCount() > 1) {
				float distance = spacing(event);
				// Skips the first ratio when both fingers started on the same point, which would
				// divide by zero.
				if (lastDistance > 0) {
					zoom(distance / lastDistance);
				}
				lastDistance = distance;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting one of two fingers ends the gesture until the next touch.
			mode = TouchMode.NONE;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mode = TouchMode.NONE;
			rebound();
			break;
		}
		// Always consumes the event so the view keeps receiving the rest of the gesture.
		return true;
	}

	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Moves the picture along each axis where it is larger than the screen, keeping its edges
	 * outside the screen.
	 */
	private void drag(int dx, int dy) {
		int left = getLeft();
		int top = getTop();
		if (getWidth() > screen_W) {
			// Clamps dx so left stays at or below 0 and right at or above screen_W: with screen_W
			// 1080, left -200 and right 1400, dx may range from -320 to 200, so a move of 500
			// becomes 200.
			dx = Math.max(screen_W - getRight(), Math.min(-left, dx));
		} else {
			dx = 0;
		}
		if (getHeight() > screen_H) {
			dy = Math.max(screen_H - getBottom(), Math.min(-top, dy));
		} else {
			dy = 0;
		}
		layout(left + dx, top + dy, getRight() + dx, getBottom() + dy);
	}

	/**
	 * Scales the frame about its centre, between half and MAX_ZOOM times the first width.
	 */
	private void zoom(float scale) {
		int width = (int) (getWidth() * scale);
		int height = (int) (getHeight() * scale);
		// A step that would leave the half-to-MAX_ZOOM range is dropped whole rather than clamped:
		// with a first width of 1000, a step to 3100 leaves the size as it was.
		if (width > homeFrame.width() * MAX_ZOOM || width < homeFrame.width() / 2) {
			return;
		}
		// The sum of both edges minus the new width, halved, keeps the old centre: left 0, right
		// 1000 and new width 1200 give left -100.
		int left = (getLeft() + getRight() - width) / 2;
		int top = (getTop() + getBottom() - height) / 2;
		layout(left, top, left + width, top + height);
	}

	/**
	 * Starts the move back to the first frame, or, for a zoomed picture, to the nearest frame
	 * that fills the screen where it can (centred where it is smaller).
	 */
	private void rebound() {
		Rect current = new Rect(getLeft(), getTop(), getRight(), getBottom());
		Rect target = new Rect(current);
		// At or below the first width, including any zoom-out, the picture goes back exactly to
		// homeFrame.
		if (target.width() <= homeFrame.width()) {
			target.set(homeFrame);
		} else {
			if (target.width() <= screen_W) {
				// A frame narrower than the screen is centred; a wider one with an edge inside the
				// screen is shifted until that edge meets the screen's edge, e.g. left 50 moves by
				// -50.
				target.offset((screen_W - target.width()) / 2 - target.left, 0);
			} else if (target.left > 0) {
				target.offset(-target.left, 0);
			} else if (target.right < screen_W) {
				target.offset(screen_W - target.right, 0);
			}
			if (target.height() <= screen_H) {
				target.offset(0, (screen_H - target.height()) / 2 - target.top);
			} else if (target.top > 0) {
				target.offset(0, -target.top);
			} else if (target.bottom < screen_H) {
				target.offset(0, screen_H - target.bottom);
			}
		}
		// No animation starts when the frame already fits.
		if (!target.equals(current)) {
			new DragController(this, mActivity, current, target).start();
		}
	}
}
