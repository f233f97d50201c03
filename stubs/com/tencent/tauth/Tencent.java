// Stand-in for the QQ sign-in SDK (com.tencent.tauth.Tencent): signs in on this device with an
// openid made once per install and kept, and an access token that, as QQ's, stays the same over
// repeated logins until it runs out, answering the listener on the main thread with the keys a QQ
// sign-in answer has.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * QQ sign-in session of the app.
 */
public class Tencent {

    /** Own preferences file of the stand-in, apart from the app's preferences. */
    private static final String PREFS = "tencent_tauth";

    /** Lifetime in seconds of a token this stand-in hands out (90 days). */
    private static final String EXPIRES_IN = "7776000";

    /** QQ app id of the caller. */
    private final String appId;

    /** Application context, for the kept openid. */
    private final Context context;

    /** Session: token, openid and the time the token runs out. */
    private String accessToken;
    private String openId;
    private long expiresAt;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    /**
     * @param appId   QQ app id
     * @param context any context of the app
     * @return a sign-in session with nobody signed in
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /**
     * @return whether a token and openid are set and the token has not run out
     */
    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }

    /**
     * Signs this device's QQ identity in and answers the listener on the main thread with msg,
     * openid, access_token and expires_in.
     * @param activity the screen that asks
     * @param scope    the permissions asked for
     * @param listener receives the answer
     */
    public void login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("msg", "");
            response.put("openid", deviceOpenId());
            response.put("access_token", deviceToken());
            response.put("expires_in", String.valueOf((tokenExpiresAt() - System.currentTimeMillis()) / 1000L));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }

    /**
     * Ends the session.
     * @param context any context of the app
     */
    public void logout(Context context) {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }

    /**
     * @param token     access token
     * @param expiresIn its lifetime in seconds
     */
    public void setAccessToken(String token, String expiresIn) {
        accessToken = token;
        expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    /** @param openId the signed-in identity */
    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * @return the access token of this install for this app id, made anew when there is none or it
     *         has run out, then kept with the time it runs out
     */
    private String deviceToken() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token_" + appId, null);
        if (token == null || System.currentTimeMillis() >= tokenExpiresAt()) {
            token = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            long expires = System.currentTimeMillis() + Long.parseLong(EXPIRES_IN) * 1000L;
            prefs.edit().putString("token_" + appId, token).putLong("expires_" + appId, expires).commit();
        }
        return token;
    }

    /** @return when the kept access token runs out, in milliseconds; 0 when none is kept */
    private long tokenExpiresAt() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("expires_" + appId, 0L);
    }

    /**
     * @return the openid of this install for this app id, made on first sign-in and then kept
     */
    private String deviceOpenId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = "openid_" + appId;
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString(key, id).commit();
        }
        return id;
    }
}
