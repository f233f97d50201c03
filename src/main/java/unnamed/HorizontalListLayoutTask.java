/*
 * Runnable that, when run, only asks the given horizontal list view to lay itself out again.
 */
package unnamed;

import com.jaldano.parentTask.widget.HorizontialListView;

public final class HorizontalListLayoutTask implements Runnable {
	private HorizontialListView listView;

	public HorizontalListLayoutTask(HorizontialListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		this.listView.requestLayout();
	}
}
