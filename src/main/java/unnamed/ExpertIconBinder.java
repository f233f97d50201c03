/*
 * Shows a loaded bitmap as a circle in one given image view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ExpertIconBinder implements BitmapListener {
	private final ImageView imageView;

	/**
	 * The adapter argument is not stored.
	 */
	ExpertIconBinder(ExpertStripAdapter adapter, ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap) {
		// The circle size comes from the bitmap's height, whatever its width.
		this.imageView.setImageBitmap(BitmapUtils.createCircleBitmap(bitmap, bitmap.getHeight()));
	}
}
