/*
 * Posted onto a view's message queue. It hands the response back to its listener with isFromCache
 * false, so the bitmap is applied directly.
 */
package unnamed;

final class ImageDeliveryRunnable implements Runnable {
	private ImageResponseListener listener;
	private final ImageResponse response;

	ImageDeliveryRunnable(ImageResponseListener listener,
			ImageResponse response) {
		this.listener = listener;
		this.response = response;
	}

	@Override
	public final void run() {
		listener.deliverResponse(response, false);
	}

}
