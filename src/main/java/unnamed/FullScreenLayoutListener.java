/*
 * On every global layout pass, gives the image view captured at construction the usable screen
 * size: full width, and full height minus the status bar. The status bar height is measured from
 * the window's visible display frame and cached on the activity.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.jaldano.parentTask.activity.FullScreenViewActivity;
import com.jaldano.parentTask.widget.DragImageView;

/**
 * Sizes the picture of the page that was being built when this listener was made.
 */
final class FullScreenLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private FullScreenPagerAdapter adapter;
	private DragImageView imageView;

	FullScreenLayoutListener(FullScreenPagerAdapter adapter) {
		this.adapter = adapter;
		// The activity holds only the most recently built page's image view, so this must run
		// right after the adapter has stored that page's view.
		this.imageView = FullScreenViewActivity.getImageView(adapter.activity);
	}

	@Override
	public final void onGlobalLayout() {
		// A cached height of 0 is treated as not yet measured, so the frame top is read again on
		// each pass until it is nonzero.
		if (FullScreenViewActivity.getStatusBarHeight(adapter.activity) == 0) {
			Rect r = new Rect();
			adapter.activity.getWindow().getDecorView()
					.getWindowVisibleDisplayFrame(r);
			FullScreenViewActivity.setStatusBarHeight(adapter.activity, r.top);
		}
		// Example: a 1920 pixel display with a 75 pixel status bar gives the image a height of
		// 1845.
		imageView.setScreen_H(FullScreenViewActivity
				.getScreenHeight(adapter.activity)
				- FullScreenViewActivity.getStatusBarHeight(adapter.activity));
		imageView.setScreen_W(FullScreenViewActivity
				.getScreenWidth(adapter.activity));
		
	}

}
