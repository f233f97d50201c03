/*
 * Callback interface that hands a loaded Bitmap to its registered receiver.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapListener
{
    public void onBitmapLoaded(final Bitmap bitmap);
}
