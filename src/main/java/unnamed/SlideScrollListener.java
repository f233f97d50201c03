/*
 * Links the task list to TaskFragment. Both gestures arrive at onTaskItemAction, which gets a menu
 * and menu info only for a long press and a direction only for a swipe.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the task list's row gestures to TaskFragment.onTaskItemAction: a swipe as MOVE, and the
 * long-press context menu as CLICK.
 */
public final class SlideScrollListener implements View.OnCreateContextMenuListener {
	/**
	 * All row gestures are forwarded to this fragment; nothing is stored between calls.
	 */
	private TaskFragment fragment;

	public SlideScrollListener(TaskFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Called by the list when the row at position was swiped; row is that row's view.
	 */
	public final void onSlide(View row, SwipeDirection direction, int position) {
		this.fragment.onTaskItemAction(TouchAction.MOVE, null, null, row, direction, position);
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		// A list's menu info is the pressed row's AdapterContextMenuInfo.
		this.fragment.onTaskItemAction(TouchAction.CLICK, menu, menuInfo, view, null, ((AdapterView.AdapterContextMenuInfo) menuInfo).position);
	}
}
