/*
 * Static helpers that crop a bitmap to a circle, scale a bitmap to a target width, and read or
 * write image files under a fixed folder below the storage root that DialogHelper returns. The
 * load and save methods take a path relative to that folder and report failure only through their
 * return value.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
	private static final String TAG = BitmapUtils.class.getSimpleName();
	
	/**
	 * The output is a radius × radius square, and the circle is centred at radius/2 with radius
	 * radius/2, so the parameter acts as the diameter. For example, 100 gives a 100×100 image with
	 * a circle of radius 50 at (50,50). Integer division means 101 also gives a circle of radius
	 * 50.
	 */
	public static Bitmap createCircleBitmap(Bitmap bitmap, int radius) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Bitmap output = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		canvas.drawCircle(radius/2, radius/2, radius/2, paint);
		// SRC_IN keeps source pixels only where the circle was already drawn. The bitmap is drawn
		// unscaled at the origin, so only its top-left radius × radius region can appear.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return output;
	}
	
	public static Bitmap scaleBitmap (Bitmap bitmap, int screenWidth, int kind) {
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		Log.e("jj","图片宽度"+bitmapWidth+",screenWidth="+screenWidth);
		Matrix matrix = new Matrix();  
		// One factor is used for both axes, which keeps the aspect ratio. For example, a 400×300
		// image with screenWidth 1080 gives a factor of 2.7 and an output of 1080×810.
		float scalerate = (float) screenWidth / (float) bitmapWidth;
        matrix.postScale(scalerate, scalerate);//长和宽放大缩小的比例  
	    Bitmap mBitmap = Bitmap.createBitmap(bitmap,0,0, bitmapWidth, bitmapHeight, matrix, true);

		return mBitmap;
	}
	
	public static Bitmap loadBitmapFromCache (String path) {
		Bitmap bitmap = null;
		String storageRoot = DialogHelper.getStorageRoot();
		String parentPath = storageRoot + "/YuErYouFang";
		// The path is appended directly, so it needs a leading slash to land inside the folder.
		String localPath = parentPath + path;
		try {
			FileInputStream in = new FileInputStream(localPath);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
			Log.i(TAG, "localPath:" + localPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	public static boolean saveBitmap (Bitmap bitmap, String localPath) {
		boolean result = false;
		String storageRoot = DialogHelper.getStorageRoot();
		String parentPath = storageRoot + "/YuErYouFang";
		String path = parentPath + localPath;
		try {
			// Missing parent folders are created first, so a path that includes new subfolders can
			// still be written.
			File dir = new File(path).getParentFile();
			File file = new File(path);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			FileOutputStream out = new FileOutputStream(file);
			String extension = DialogHelper.getExtension(localPath);
			// The extension check ignores case, so "JPG" and "jpeg" both give JPEG. Every other
			// extension, or none, is written as PNG.
			if ("jpg".equalsIgnoreCase(extension) || "jpeg".equalsIgnoreCase(extension)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 30, out);
			} else {
				bitmap.compress(Bitmap.CompressFormat.PNG, 30, out);
			}
			out.flush();
			out.close();
			// This is reached only after compress, flush and close all return without throwing.
			// Any exception on the way leaves the result false.
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
