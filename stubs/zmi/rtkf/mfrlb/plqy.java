// Stand-in for an outside SDK's entry point (zmi.rtkf.mfrlb.plqy), whose init the splash screen
// calls; the SDK is not part of the project, so init does nothing.
package zmi.rtkf.mfrlb;

import android.content.Context;

/**
 * Outside SDK entry point.
 */
public final class plqy {

    private plqy() {
    }

    /** Starts the SDK; nothing to start here. */
    public static void init(Context context) {
    }
}
