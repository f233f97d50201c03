/*
 * Applies an image result to a NetworkImageView. It shows the bitmap if there is one, otherwise
 * the view's default image, and on error the view's error image.
 */
package unnamed;

import com.android.volley.toolbox.NetworkImageView;

public class ImageResponseListener implements ErrorCallback {
	
	final NetworkImageView imageView;
	final boolean isImmediate;

	public ImageResponseListener(NetworkImageView imageView,
			boolean isImmediate) {
		this.imageView = imageView;
		this.isImmediate = isImmediate;
	}

	/**
	 * 传递响应时调用
	 */
	public void deliverResponse(final ImageResponse response, boolean isFromCache) {
		// A cached, immediate result is posted to the view's queue instead of being applied now.
		// The runnable calls back with isFromCache false, so the second pass goes to the bitmap or
		// default branch.
		if (isFromCache && isImmediate) {
			imageView.post(new ImageDeliveryRunnable(this, response));
		} else if (response.bitmap != null) {
			imageView.setImageBitmap(response.bitmap);
		} else if (NetworkImageView.getDefaultImageId(imageView) != 0) {
			imageView.setImageResource(NetworkImageView.getDefaultImageId(imageView));
		}
	}

	@Override
	public void onErrorResponse(RequestError error) {
		// An error image id of 0 means none is configured, so nothing is shown on error.
		if (NetworkImageView.getErrorImageId(imageView) != 0) {
			imageView.setImageResource(NetworkImageView.getErrorImageId(imageView));
		}
	}

}
