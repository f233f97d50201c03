/*
 * An AsyncTask that takes an image URL, returns a Bitmap from doInBackground and shows it in the
 * given ImageView in onPostExecute. When the view is a ProgressImageView, onPreExecute shows its
 * progress at 0, the download loop publishes whole percentages that onProgressUpdate forwards to
 * it, and onPostExecute hides it. Errors from the background run are kept in errorMessage and
 * reported as a toast on the UI thread.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.jaldano.parentTask.widget.ProgressImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads one image off the UI thread. It tries the cache first, then downloads with progress, then
 * shows the image in the view. The image is cropped to a thumbnail only when both sizes are given.
 */
@SuppressLint("NewApi")
public class ThumbnailLoadTask extends AsyncTask {
	private ImageView imageView;
	/**
	 * Written on the background thread and read in onPostExecute, which AsyncTask runs only after
	 * doInBackground returns.
	 */
	private String errorMessage;
	private ProgressImageView progressView;
	private ActionListener completeCallback = null;
	private BitmapListener secondaryCallback = null;
	private Integer thumbWidth;
	private Integer thumbHeight;
	private Context context;

	private static final String TAG = ThumbnailLoadTask.class.getSimpleName();

	public ThumbnailLoadTask(Context context, ImageView imageView, Integer thumbWidth, Integer thumbHeight) {
		this(context, imageView, thumbWidth, thumbHeight, null);
	}
	
	private ThumbnailLoadTask(Context context, ImageView imageView, Integer thumbWidth, Integer thumbHeight, ActionListener completeCallback) {
		this.context = context;
		this.imageView = imageView;
		this.thumbWidth = thumbWidth;
		this.thumbHeight = thumbHeight;
		this.completeCallback = null;
	}

	/**
	 * Only urls[0] is read. Returns null when neither the cache nor the download yields a bitmap;
	 * the exception text is kept in errorMessage for onPostExecute.
	 */
	private Bitmap loadBitmap(String... urls) {
		Bitmap bitmap = null;
		try {
			String url = urls[0];
			URL source = new URL(url);
			// Both the extension and the file name come from the url, so the same URL always maps
			// to the same cache file.
			String extension = DialogHelper.getExtension(url);
			// The same relative path serves the cache lookup and the save below; BitmapUtils
			// prefixes the storage root to it.
			String localPath = "/cache/" + DialogHelper.getFileName(url) + "." + extension;
			bitmap = BitmapUtils.loadBitmapFromCache(localPath);
			if (bitmap != null) return bitmap;

			try {
				// bitmap下载方法
				HttpURLConnection hcon = (HttpURLConnection) source.openConnection();
				hcon.connect(); // 连接服务器
				//获取文件长度
				int length = hcon.getContentLength();

				InputStream is = hcon.getInputStream();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Reads in 1024-byte blocks and publishes progress after each one.
				byte[] block = new byte[1024];
				int offset = 0;
				int len = 0;
				while ((len = is.read(block)) != -1) {
					baos.write(block, 0, len);
					offset += len;
					// Worked value: 512 of 2048 bytes read gives 25.
					Double percent = offset * 1.0 / length * 100;
					// intValue truncates, so 1023 of 2048 bytes gives 49.95 and then 49, not 50.
					Integer progress = percent.intValue();
					// Delivered to onProgressUpdate on the UI thread.
					this.publishProgress(new Integer[]{progress});
				}

				BitmapFactory.Options options = new BitmapFactory.Options();
				// ARGB_8888 keeps four bytes per pixel, full colour with alpha.
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				options.inInputShareable = true;
				options.inPurgeable = true;
				// decodeByteArray returns null when the bytes are not a decodable image; that
				// alone sets no errorMessage.
				bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0,
						baos.size(), options);

				is.close();
				BitmapUtils.saveBitmap(bitmap, localPath);
			} catch (Exception e) {
				// Download, decode and save failures land here; a malformed URL or a cache failure
				// reaches the outer catch, which records the message the same way.
				Log.e(TAG, e.getMessage());
				errorMessage = e.getMessage();
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
			errorMessage = e.getMessage();
		}
		return bitmap;
	}

	/**
	 * Only the first parameter, the image URL, is read.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		return loadBitmap((String) params[0]);
	}

	/**
	 * Runs on the UI thread. Progress is hidden whether or not a bitmap arrived; the completion
	 * callback fires only on success.
	 */
	@Override
	protected void onPostExecute(Object bitmap) {
		Bitmap b = (Bitmap) bitmap;
		if (progressView != null)
			progressView.hideProgress();
		if (b != null) {
			// extractThumbnail scales and center-crops the bitmap to exactly thumbWidth by
			// thumbHeight.
			if (thumbWidth != null && thumbHeight != null) {
                imageView.setImageBitmap(ThumbnailUtils.extractThumbnail(b, thumbWidth, thumbHeight));
			} else{
				imageView.setImageBitmap(b);
			}
			if (completeCallback != null) completeCallback.onAction();
		}
		// Checked apart from the bitmap branch, so any recorded error is shown.
		if (errorMessage != null && !"".equals(errorMessage)) {
			Toast.makeText(context, "加载图片出错：" + errorMessage, Toast.LENGTH_LONG).show();
		}
		super.onPostExecute(b);
	}

	@Override
	protected void onPreExecute() {
		if (imageView != null) {
			// Progress is tracked only for a ProgressImageView; for other views progressView stays
			// null, which the later null checks allow for.
			if (imageView instanceof ProgressImageView) {
				ProgressImageView.setHalfRoundSize();
				progressView = ((ProgressImageView) imageView);
				progressView.showProgress();
				progressView.setProgress(0);
			}
		}
		super.onPreExecute();
	}
	
	@Override
    protected void onProgressUpdate(Object... values) {
		// The cast holds because loadBitmap publishes an Integer[], which AsyncTask passes through
		// as the varargs array itself.
		Integer[] progresses = (Integer[])values;  
        // Updates that arrive after cancellation are dropped.
        if(isCancelled() == false) {  
        	if (progressView != null)
        		progressView.setProgress(progresses[0]);  
            super.onProgressUpdate(progresses);  
        }  
    }  
}
