package unnamed;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.jaldano.parentTask.activity.FullScreenViewActivity;

final class FullScreenLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private FullScreenPagerAdapter adapter;

	FullScreenLayoutListener(FullScreenPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onGlobalLayout() {
		if (FullScreenViewActivity.getStatusBarHeight(adapter.activity) == 0) {
			Rect r = new Rect();
			adapter.activity.getWindow().getDecorView()
					.getWindowVisibleDisplayFrame(r);
			FullScreenViewActivity.setStatusBarHeight(adapter.activity, r.top);
			FullScreenViewActivity.getImageView(adapter.activity).setScreen_H(FullScreenViewActivity
					.getScreenHeight(adapter.activity)
					- FullScreenViewActivity.getStatusBarHeight(adapter.activity));
			FullScreenViewActivity.getImageView(adapter.activity).setScreen_W(FullScreenViewActivity
					.getScreenWidth(adapter.activity));
					
		}
		
	}

}
