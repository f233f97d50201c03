// Stand-in for the Umeng social SDK's service (com.umeng.socialize.controller.UMSocialService):
// WeChat sign-in on this device, with an openid made once per install and app id and kept, and a
// fresh access token per authorization; listeners are answered on the main thread.
package com.umeng.socialize.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Social sign-in service.
 */
public class UMSocialService {

    /** Own preferences file of the social stand-in (UMWXHandler writes the app id there). */
    private static final String PREFS = "umeng_socialize";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    UMSocialService() {
    }

    /**
     * Authorizes this device's identity on the platform: onStart, then onComplete with uid, openid
     * and a fresh access_token.
     * @param context  any context of the app
     * @param platform platform to authorize on
     * @param listener receives the outcome
     */
    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final UMAuthListener listener) {
        // No WeChat app opens and the platform argument is not checked, so authorization always
        // succeeds, whereas the SDK may end in onCancel or onError.
        final String openId = deviceOpenId(context);
        listener.onStart(platform);
        final Bundle value = new Bundle();
        value.putString("uid", openId);
        value.putString("openid", openId);
        value.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(value, platform);
            }
        });
    }

    /**
     * Fetches the profile of this device's identity: onStart, then onComplete(200, openid).
     * @param context  any context of the app
     * @param platform platform of the identity
     * @param listener receives the profile
     */
    public void getPlatformInfo(Context context, SHARE_MEDIA platform, final UMDataListener listener) {
        final String openId = deviceOpenId(context);
        // Only openid is filled in, whereas the SDK's WeChat profile also carries fields such as
        // nickname and headimgurl.
        final Map<String, Object> info = new HashMap<String, Object>();
        info.put("openid", openId);
        listener.onStart();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(200, info);
            }
        });
    }

    /**
     * @return the openid of this install for the added WeChat app id, made once and then kept
     */
    private static synchronized String deviceOpenId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = "openid_" + prefs.getString("weixin_appid", "");
        String id = prefs.getString(key, null);
        if (id == null) {
            id = "o" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, id).commit();
        }
        return id;
    }
}
