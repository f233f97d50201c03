package unnamed;

import android.graphics.Bitmap;

import com.jaldano.parentTask.activity.ProfileActivity;

public final class ProfileHeadBitmapCallback implements BitmapListener {
	private ProfileActivity activity;

	public ProfileHeadBitmapCallback(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBitmapLoaded(Bitmap result) {
		// Crops a square as wide as the shorter side, then scales it to 250x250; a 400x300 bitmap
		// becomes a 300x300 crop, then 250x250.
		ProfileActivity.getHeadImage(activity).setImageBitmap(
				BitmapUtils.scaleBitmap(
						BitmapUtils.createCircleBitmap(result, result.getHeight() > result.getWidth() ? result.getWidth() : result.getHeight()), 250, 250));
	}
}
