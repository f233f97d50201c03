/*
 * Loads a bitmap from a URL in the background, trying a local cache first and saving fresh
 * downloads back to it. Download progress is published as a percentage to the target view when it
 * is one of the progress-capable types. On the UI thread the result goes either to a bitmap
 * callback or into the image view, optionally scaled to a fixed size. Any error message is shown
 * in a toast.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.jaldano.parentTask.widget.DragImageView;
import com.jaldano.parentTask.widget.ProgressImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressLint("NewApi")
public class ImageLoadTask extends AsyncTask {

	private Context context;
	private static final String tag = ImageLoadTask.class.getSimpleName();

	private ActionListener loadListener = null;
	private ImageView imageView;
	/**
	 * Scaling applies only when both width and height are non-null.
	 */
	private Integer width;
	private Integer height;
	private BitmapListener bitmapCallback = null;
	private String errorMessage;
	private ProgressImageView progressView;

	public ImageLoadTask(Context context, ImageView imgView) {
		this(context, imgView, null, null, null);
	}

	public ImageLoadTask(Context context, ImageView imgView, Integer width,
			Integer height) {
		this(context, imgView, width, height, null);
	}

	private ImageLoadTask(Context context, ImageView imgView, Integer width,
			Integer height, ActionListener listener) {
		this.context = context;
		this.imageView = imgView;
		this.width = width;
		this.height = height;
		this.loadListener = null;
	}

	/**
	 * With a callback the bitmap is never put into a view, and no progress is shown unless
	 * setImageView is also called.
	 */
	public ImageLoadTask(Context ctx, BitmapListener callback) {
		context = ctx;
		bitmapCallback = callback;
	}

	public final void setImageView(ImageView imgView) {
		imageView = imgView;
	}

	private Bitmap loadBitmap(String... params) {
		String urlStr = params[0];
		InputStream in = null;
		String cacheFile = null;
		Bitmap result = null;
		try {
			URL url = new URL(urlStr);
			Log.i("------image url------->", url + "");
			String ext = DialogHelper.getExtension(urlStr);
			cacheFile = "/cache/" + DialogHelper.getFileName(urlStr) + "."
					+ ext;
			// A cache hit returns without opening a connection.
			result = BitmapUtils.loadBitmapFromCache(cacheFile);
			if (result != null) {
				return result;
			}
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			long length = conn.getContentLength();
			long readedLength = 0l;
			in = conn.getInputStream();
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int l = 0;
			while ((l = in.read(buf)) != -1) {
				bout.write(buf, 0, l);
				readedLength += l;
				// This is the percent of Content-Length read so far; for example, 51200 of 204800
				// bytes gives 25.
				Integer progress = new Double(readedLength * 1.0 / length
						* 100).intValue();
				publishProgress(new Integer[] { progress });
			}
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opts.inInputShareable = true;
			opts.inPurgeable = true;
			// The whole body is buffered first because decodeByteArray needs the complete data.
			byte[] data = bout.toByteArray();
			result = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			in.close();
			BitmapUtils.saveBitmap(result, cacheFile);

		} catch (Exception e) {
			// Any failure leaves result null and keeps the message for the toast in onPostExecute.
			Log.e(tag, e.getMessage());
			errorMessage = e.getMessage();
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadBitmap((String) params[0]);
	}

	@Override
	protected void onPostExecute(Object result2) {
		Bitmap result = (Bitmap) result2;

		if (progressView != null) {
			progressView.hideProgress();
		}

		if (result != null) {
			// The callback takes priority over the image view.
			if (bitmapCallback != null) {
				bitmapCallback.onBitmapLoaded(result);
			} else {

				if (width != null && height != null) {
					imageView.setImageBitmap(BitmapUtils.scaleBitmap(result, width,
							height));
				} else {
					imageView.setImageBitmap(result);
				}

				if (loadListener != null) {
					loadListener.onAction();
				}
			}
		}

		if (errorMessage != null && !"".equals(errorMessage)) {
			Toast.makeText(this.context, "加载图片出错：" + errorMessage,
					Toast.LENGTH_LONG).show();
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		if (imageView != null) {
			if (imageView instanceof ProgressImageView
					|| imageView instanceof DragImageView) {
				ProgressImageView.setDefaultRoundSize();
				progressView = (ProgressImageView) imageView;
				progressView.showProgress();
				progressView.setProgress(0);
			}
		}
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		Integer[] progress = (Integer[]) values;
		// Updates arriving after cancellation are ignored.
		if (!isCancelled()) {
			if (progressView != null) {
				progressView.setProgress(progress[0]);
			}
			super.onProgressUpdate(progress);
		}
	}
}
