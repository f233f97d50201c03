/*
 * Takes a loaded bitmap, crops it to a circle and shows it on the fragment's avatar view at a
 * fixed 220 by 220 size.
 */
package unnamed;

import android.graphics.Bitmap;

final class AvatarBitmapBinder implements BitmapListener {
	private MyFragment fragment;

	AvatarBitmapBinder(MyFragment myFragment) {
		this.fragment = myFragment;
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap) {
		// The circle size is the shorter side; for example, a 300x400 bitmap passes 300, and the
		// result is then scaled to 220x220.
		this.fragment.avatarView.setImageBitmap(BitmapUtils.scaleBitmap(BitmapUtils.createCircleBitmap(bitmap, bitmap.getHeight() > bitmap.getWidth() ? bitmap.getWidth() : bitmap.getHeight()), 220, 220));
	}
}
