// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): the app reports pages
// and events through it; nothing is collected or sent, so every member does nothing.
package com.umeng.analytics;

import android.content.Context;

/**
 * Analytics entry point. Page, session and event reports are accepted and dropped.
 */
public final class MobclickAgent {

    /**
     * Every method here has an empty body, so no report is kept or sent, unlike the Umeng SDK.
     */
    private MobclickAgent() {
    }

    /** A page became visible. */
    public static void onPageStart(String page) {
    }

    /** A page was left. */
    public static void onPageEnd(String page) {
    }

    /** A named user event. */
    public static void onEvent(Context context, String eventId) {
    }

    /** The activity session paused. */
    public static void onPause(Context context) {
    }

    /** The activity session resumed. */
    public static void onResume(Context context) {
    }

    /** Debug logging of the SDK. */
    public static void setDebugMode(boolean debug) {
    }

    /** Automatic activity duration tracking. */
    public static void openActivityDurationTrack(boolean track) {
    }

    /** Fetch of the online parameters. */
    public static void updateOnlineConfig(Context context) {
    }
}
