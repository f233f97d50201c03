/*
 * Responds to adapter data events on the horizontal list: a change marks the data as changed, an
 * invalidation resets the list, and both then redraw and re-layout.
 */
package unnamed;

import android.database.DataSetObserver;

import com.jaldano.parentTask.widget.HorizontialListView;

public final class HorizontalListDataObserver extends DataSetObserver {
	private HorizontialListView listView;

	public HorizontalListDataObserver(HorizontialListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onChanged() {
		// The flag is set while holding the list view's lock, the same lock the scroll handler
		// takes.
		synchronized (this.listView) {
            HorizontialListView.setDataChanged(this.listView, true);
		}
		this.listView.invalidate();
		this.listView.requestLayout();
	}

	@Override
	public final void onInvalidated() {
        HorizontialListView.reset(this.listView);
		this.listView.invalidate();
		this.listView.requestLayout();
	}
}
