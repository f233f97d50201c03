// Stand-in for the Umeng push SDK's agent (com.umeng.message.PushAgent): push display was done by
// the SDK itself and no push service is here, so starting and enabling it do nothing.
package com.umeng.message;

import android.content.Context;

/**
 * Push agent of the app.
 */
public final class PushAgent {

    /** The one agent of the process. */
    private static PushAgent instance;

    private PushAgent() {
    }

    /**
     * @param context any context of the app
     * @return the agent of the process
     */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Counts an app start for push statistics; nothing to count. */
    public void onAppStart() {
    }

    /** Switches push on; there is no push service to switch. */
    public void enable() {
    }
}
