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
		if (isFromCache && isImmediate) {
			imageView.post(new ImageDeliveryRunnable(this, response));
		} else if (response.bitmap != null) {
			imageView.setImageBitmap(response.bitmap);
		} else if (NetworkImageView.b(imageView) != 0) {
			imageView.setImageResource(NetworkImageView.b(imageView));
		}
	}

	@Override
	public void onErrorResponse(RequestError error) {
		if (NetworkImageView.a(imageView) != 0) {
			imageView.setImageResource(NetworkImageView.a(imageView));
		}
	}

}
