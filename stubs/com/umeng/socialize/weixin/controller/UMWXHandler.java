// Stand-in for the Umeng social SDK's WeChat handler (com.umeng.socialize.weixin.controller.UMWXHandler):
// adding it registers the WeChat app id with the stand-in social service, which signs in with it.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

/**
 * WeChat platform of the social service.
 */
public class UMWXHandler {

    /** Own preferences file of the social stand-in (also read by UMSocialService). */
    private static final String PREFS = "umeng_socialize";

    private final Context context;
    private final String appId;

    /**
     * @param context   any context of the app
     * @param appId     WeChat app id
     * @param appSecret WeChat app secret (the stand-in signs in on the device and needs none)
     */
    public UMWXHandler(Context context, String appId, String appSecret) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    /** Makes WeChat available to the social service under this app id. */
    public void addToSocialSDK() {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("weixin_appid", appId).commit();
    }
}
