/*
 * Downloads an image and decodes it no larger than maxWidth by maxHeight, keeping the aspect
 * ratio. It first reads only the bounds, then decodes with a power-of-two sample size, and finally
 * scales down exactly if needed. A 0 limit means that side is unconstrained.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片请求
 */
public final class ImageRequest extends Request {
	/**
	 * This static lock is shared by every instance, so only one image is decoded at a time across
	 * all requests.
	 */
	private static final Object DECODE_LOCK = new Object();
	private final ObjectResponseListener listener;
	private final Bitmap.Config decodeConfig;
	private final int maxWidth;
	private final int maxHeight;

	public ImageRequest(String url, ObjectResponseListener listener,
			int maxWidth, int maxHeight, Bitmap.Config decodeConfig,
			ErrorCallback errorListener) {
		super(0, url, errorListener);

		this.retryPolicy = new DefaultRetryPolicy(1000, 2, 2f);

		this.listener = listener;
		this.decodeConfig = decodeConfig;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}

	/*
	 * 计算展示的图片宽高
	 */
	private static int resizeDimension(int maxPrimary, int maxSecondary,
			int actualPrimary, int actualSecondary) {
		// Example with max 400x300 and actual 1000x500: the width call keeps 400, since 400 × 0.5
		// = 200 ≤ 300. The height call gets ratio 2, and 300 × 2 = 600 > 400, so it returns 400 /
		// 2 = 200, giving 400x200. If both limits are 0, the actual size is returned. If only this
		// side is 0, it is scaled from the other side.
		int resized = maxPrimary;
		if (maxPrimary == 0 && maxSecondary == 0) {
			resized = actualPrimary;

		} else if (maxPrimary == 0) {
			resized = (int) ((double) maxSecondary / actualSecondary * actualPrimary);

		} else if (maxSecondary != 0) {
			double ratio = (double) actualSecondary / actualPrimary;
			if (resized * ratio > maxSecondary) {
				resized = (int) (maxSecondary / ratio);
			}

		}
		return resized;
	}

	/*
	 * 计算采样尺寸
	 */
	private static int calculateSampleSize(int actualWidth, int actualHeight,
			int desiredWidth, int desiredHeight) {
		// This picks the largest power of two not above the smaller of the two shrink ratios, so
		// the sampled image never falls below the desired size on either side. Example: 1000x500
		// to 400x200 gives ratios of 2.5, so n = 2.
		double wr = (double) actualWidth / desiredWidth;
		double hr = (double) actualHeight / desiredHeight;
		double ratio = Math.min(wr, hr);
		float n = 1.0f;
		while ((n * 2) <= ratio) {
			n *= 2;
		}

		return (int) n;
	}

	@Override
	protected final Response parseNetworkResponse(
			final NetworkResponse response) {
		synchronized (DECODE_LOCK) {
			try {
				final byte[] data = response.data;

				final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
				Bitmap bitmap = null;
				// With no limits, the full image is decoded in a single pass using the requested
				// config.
				if (maxWidth == 0 && this.maxHeight == 0) {
					decodeOptions.inPreferredConfig = decodeConfig;
					bitmap = BitmapFactory.decodeByteArray(data, 0,
							data.length, decodeOptions);

				} else {
					// This bounds-only pass fills outWidth and outHeight without allocating
					// pixels, and those values feed the size calculations below.
					decodeOptions.inJustDecodeBounds = true;
					BitmapFactory.decodeByteArray(data, 0, data.length,
							decodeOptions);

					int actualWidth = decodeOptions.outWidth;
					int actualHeight = decodeOptions.outHeight;

					int desiredWidth = resizeDimension(maxWidth,
							this.maxHeight, actualWidth, actualHeight);
					int desiredHeight = resizeDimension(this.maxHeight,
							maxWidth, actualHeight, actualWidth);

					decodeOptions.inJustDecodeBounds = false;
					decodeOptions.inSampleSize = calculateSampleSize(
							actualWidth, actualHeight, desiredWidth,
							desiredHeight);
					Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0,
							data.length, decodeOptions);

					// Sampling only divides by powers of two, so the result can still be larger
					// than desired. In that case it is scaled to the exact target, and the
					// intermediate bitmap is recycled.
					if (tempBitmap != null
							&& (tempBitmap.getWidth() > desiredWidth || tempBitmap
									.getHeight() > desiredHeight)) {
						bitmap = Bitmap.createScaledBitmap(tempBitmap,
								desiredWidth, desiredHeight, true);
						tempBitmap.recycle();

					} else {
						bitmap = tempBitmap;
					}
				}

				// A null bitmap, meaning the data could not be decoded, becomes an error response
				// instead of a success.
				if (bitmap == null) {
					return Response.error(new ResponseError(response));

				} else {
					return Response.success(bitmap,
							NetUtils.fromNetworkResponse(response));
				}

			} catch (OutOfMemoryError e) {
				// Running out of memory while decoding is reported as an error response rather
				// than thrown.
				VolleyLog.e("Caught OOM for %d byte image, url=%s",
						response.data.length, getUrl());
				return Response.error(new ResponseError(e));

			}

		}

	}

	@Override
	protected final void deliverResponse(Object response) {
		// The response object here is always the Bitmap that parseNetworkResponse produced on
		// success.
		Bitmap bitmap = (Bitmap) response;
		listener.onResponse(bitmap);
	}

	@Override
	public final Priority getPriority() {
		return Priority.LOW;
	}

}
