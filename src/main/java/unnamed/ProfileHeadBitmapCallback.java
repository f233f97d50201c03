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
		// Cuts a circle as wide as the shorter side from the top left corner, then scales it to
		// 250x250; a 400x300 bitmap gives a 300x300 circle, then 250x250.
		ProfileActivity.getHeadImage(activity).setImageBitmap(
				BitmapUtils.scaleBitmap(
						BitmapUtils.createCircleBitmap(result, result.getHeight() > result.getWidth() ? result.getWidth() : result.getHeight()), 250, 250));
	}
}
