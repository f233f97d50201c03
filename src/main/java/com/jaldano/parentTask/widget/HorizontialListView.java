/*
 * Keeps a window of attached children over the adapter, bounded by leftViewIndex and
 * rightViewIndex, and turns scroll requests into layout passes. scrollBy and handleFling only
 * change scrollPosition or the Scroller and call requestLayout. onLayout then clamps the position
 * to 0..maxX, drops children that left the row into removedViews, fills gaps from the adapter
 * while reusing those views, and places the children left to right from displayOffset. While a
 * fling runs, or the position is past maxX, onLayout posts a HorizontalListLayoutTask.
 */
package com.jaldano.parentTask.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

import unnamed.HorizontalListDataObserver;
import unnamed.HorizontalListGestureListener;
import unnamed.HorizontalListLayoutTask;

/**
 * Lays the adapter's views out in one row and scrolls it by drag, fling and scrollBy. Only the
 * visible views are attached; views that leave the row are kept for reuse.
 */
public class HorizontialListView extends AdapterView<ListAdapter> {
	/**
	 * Public field that setAdapter assigns; writing it directly skips observer registration and
	 * reset.
	 */
	public ListAdapter adapter;
	/** Wanted scroll offset of the row in pixels; the next layout moves the row there. */
	public int scrollPosition;
	// Scroll offset of the row as last laid out.
	private int currentX;
	// Adapter positions just left of the first and just right of the last attached view.
	private int leftViewIndex = -1;
	private int rightViewIndex = 0;
	// Largest scroll offset; known once the last item has been laid out.
	private int maxX = Integer.MAX_VALUE;
	// Left edge of the first attached view.
	private int displayOffset = 0;
	private boolean dataChanged = false;
	private Scroller scroller;
	private GestureDetector gestureDetector;
	/**
	 * Views detached by removeNonVisibleItems, handed back to adapter.getView as convertView; poll
	 * returns null when the queue is empty, and the adapter then builds a new view.
	 */
	private Queue<View> removedViews = new LinkedList<View>();
	private DataSetObserver dataObserver = new HorizontalListDataObserver(this);

	public HorizontialListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new HorizontalListGestureListener(this));
	}

	public static void setDataChanged(HorizontialListView listView, boolean dataChanged) {
		listView.dataChanged = dataChanged;
	}

	/**
	 * Drops every attached view and goes back to the start of the row.
	 */
	public static void reset(HorizontialListView listView) {
		// Also returns maxX to MAX_VALUE, so the scroll limit is found again when the last item is
		// laid out anew.
		listView.leftViewIndex = -1;
		listView.rightViewIndex = 0;
		listView.displayOffset = 0;
		listView.currentX = 0;
		listView.scrollPosition = 0;
		listView.maxX = Integer.MAX_VALUE;
		// removeAllViewsInLayout does not request a layout itself, so callers that need a redraw
		// call requestLayout, as setAdapter does.
		listView.removeAllViewsInLayout();
	}

	public static AdapterView.OnItemClickListener getOnItemClickListener(HorizontialListView listView) {
		return listView.getOnItemClickListener();
	}

	public static AdapterView.OnItemSelectedListener getOnItemSelectedListener(HorizontialListView listView) {
		return listView.getOnItemSelectedListener();
	}

	public static int getLeftViewIndex(HorizontialListView listView) {
		return listView.leftViewIndex;
	}

	/**
	 * A touch stops a running fling.
	 */
	public boolean handleDown() {
		scroller.forceFinished(true);
		return true;
	}

	public boolean handleFling(float velocityX) {
		// Locks on the view, the same monitor as the synchronized onLayout, so a fling cannot
		// start in the middle of a layout pass.
		synchronized (this) {
			// The velocity is negated because a finger moving right scrolls toward lower offsets;
			// the 0..maxX bounds keep the fling inside the row.
			scroller.fling(scrollPosition, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		}
		requestLayout();
		return true;
	}

	@Override
	public void scrollBy(int x, int y) {
		synchronized (this) {
			scrollPosition += x;
		}
		requestLayout();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		// A null adapter throws here, since the observer is registered on it.
		this.adapter.registerDataSetObserver(dataObserver);
		reset(this);
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		// The row has no selection.
		return null;
	}

	@Override
	public void setSelection(int position) {
		// The row has no selection.
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// The detector sees every event, even one a child consumed, so a drag that starts on a
		// child still scrolls the row.
		handled |= gestureDetector.onTouchEvent(ev);
		return handled;
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (dataChanged) {
			// New data: rebuild the row from its start, then scroll back to where it was.
			int oldX = currentX;
			reset(this);
			scrollPosition = oldX;
			dataChanged = false;
		}
		// Advances a running fling by one step; computeScrollOffset returns false once it has
		// finished.
		if (scroller.computeScrollOffset()) {
			scrollPosition = scroller.getCurrX();
		}
		if (scrollPosition <= 0) {
			scrollPosition = 0;
			scroller.forceFinished(true);
		}
		// Until the last item has been laid out, maxX is MAX_VALUE and only the lower clamp takes
		// effect.
		if (scrollPosition >= maxX) {
			scrollPosition = maxX;
			scroller.forceFinished(true);
		}
		// The shift applied to every child: scrolling from 0 to 100 gives dx -100, which moves the
		// row 100 px left.
		int dx = currentX - scrollPosition;
		removeNonVisibleItems(dx);
		fillList(dx);
		positionItems(dx);
		currentX = scrollPosition;
		// A scroll past the end that was only found in this pass is pulled back in the next one.
		if (!scroller.isFinished() || scrollPosition > maxX) {
			post(new HorizontalListLayoutTask(this));
		}
	}

	private void addAndMeasureChild(View child, int viewPos) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, viewPos, params, true);
		child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), 0, params.width),
				getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY), 0, params.height));
	}

	private void removeNonVisibleItems(int dx) {
		View child = getChildAt(0);
		// Children whose right edge after the shift is at or left of 0 are removed, and
		// displayOffset grows by each width, so it points at the first remaining child.
		while (child != null && child.getRight() + dx <= 0) {
			displayOffset += child.getMeasuredWidth();
			removedViews.offer(child);
			removeViewInLayout(child);
			leftViewIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		// The same from the right end: children whose shifted left edge is at or past the view's
		// width are recycled.
		while (child != null && child.getLeft() + dx >= getWidth()) {
			removedViews.offer(child);
			removeViewInLayout(child);
			rightViewIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void fillList(int dx) {
		// With no view attached, the row goes on where the removed views ended.
		int edge = displayOffset;
		View child = getChildAt(getChildCount() - 1);
		if (child != null) {
			edge = child.getRight();
		}
		// Fill to the right, noting the scroll limit once the last item is in.
		while (edge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
			child = adapter.getView(rightViewIndex, removedViews.poll(), this);
			addAndMeasureChild(child, -1);
			edge += child.getMeasuredWidth();
			if (rightViewIndex == adapter.getCount() - 1) {
				// The offset at which the last item's right edge meets the view's right edge:
				// currentX 0, edge 1500 and width 1080 give 420; a row shorter than the view gives
				// 0.
				maxX = Math.max(currentX + edge - getWidth(), 0);
			}
			rightViewIndex++;
		}
		edge = displayOffset;
		child = getChildAt(0);
		if (child != null) {
			edge = child.getLeft();
		}
		// Fill to the left.
		while (edge + dx > 0 && leftViewIndex >= 0) {
			child = adapter.getView(leftViewIndex, removedViews.poll(), this);
			addAndMeasureChild(child, 0);
			edge -= child.getMeasuredWidth();
			leftViewIndex--;
			// displayOffset follows the new first child's left edge so positionItems starts from
			// it.
			displayOffset -= child.getMeasuredWidth();
		}
	}

	private void positionItems(int dx) {
		if (getChildCount() > 0) {
			// The shift is applied once, after removal and fill, so all children move together.
			displayOffset += dx;
			int left = displayOffset;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int width = child.getMeasuredWidth();
				// Children are placed at top 0 with their measured height; padding is not applied.
				child.layout(left, 0, left + width, child.getMeasuredHeight());
				left += width;
			}
		}
	}
}
