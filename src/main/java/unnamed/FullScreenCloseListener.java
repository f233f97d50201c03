/*
 * Closes the full-screen image viewer when a page's close button is tapped, by finishing the
 * adapter's context activity.
 */
package unnamed;

import android.view.View;

final class FullScreenCloseListener implements View.OnClickListener {
	private FullScreenPagerAdapter adapter;

	FullScreenCloseListener(FullScreenPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		adapter.context.finish();
	}

}
