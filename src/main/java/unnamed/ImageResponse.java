package unnamed;

import android.graphics.Bitmap;

/**
 * A loaded image as handed to ImageResponseListener.
 */
public class ImageResponse {
	/** The image, or null when none was loaded. */
	public Bitmap bitmap;
}
