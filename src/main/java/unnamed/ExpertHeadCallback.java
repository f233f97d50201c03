package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a downloaded expert head in the row's ImageView.
 */
final class ExpertHeadCallback implements BitmapListener{
    private final ImageView headView;

	ExpertHeadCallback(ExpertListAdapter adapter, ImageView head) {
        headView = head;
    }
	@Override
	public final void onBitmapLoaded(final Bitmap bitmap) {
		// The bitmap height goes to the round clip, and the result is scaled to 180 by 180.
		headView.setImageBitmap(
			BitmapUtils.scaleBitmap(
					BitmapUtils.createCircleBitmap(bitmap,bitmap.getHeight()),
					180,
					180));
	}

}
