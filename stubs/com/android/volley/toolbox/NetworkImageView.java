// Stands in for Volley's com.android.volley.toolbox.NetworkImageView: an ImageView that keeps the
// error and default image resource ids, read through its two static accessors.
package com.android.volley.toolbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NetworkImageView extends ImageView {
    private int defaultImageId;
    private int errorImageId;

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Resource id of the image shown when loading failed, 0 for none. */
    public static int getErrorImageId(NetworkImageView view) {
        // Always 0 here, as this stub has no setErrorImageResId, unlike Volley.
        return view.errorImageId;
    }

    /** Resource id of the image shown while there is no bitmap, 0 for none. */
    public static int getDefaultImageId(NetworkImageView view) {
        return view.defaultImageId;
    }
}
