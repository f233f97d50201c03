// Stand-in for the QQ sign-in SDK (com.tencent.tauth.Tencent): signs in on this device with an
// openid and an access token made once per install and kept, so the same device signs in as the same
// identity, answering the listener on the main thread with the keys a QQ sign-in answer has.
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

    /** QQ app id of the caller. */
    private final String appId;

    /** Application context, for the kept identity. */
    private final Context context;

    /** Session: token and openid. */
    private String accessToken;
    private String openId;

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
     * @return whether a token and openid are set
     */
    public boolean isSessionValid() {
        return accessToken != null && openId != null;
    }

    /**
     * Signs this device's QQ identity in and answers the listener on the main thread with msg,
     * openid, access_token and expires_in.
     * @param activity the screen that asks
     * @param scope    the permissions asked for
     * @param listener receives the answer
     */
    public void login(Activity activity, String scope, final IUiListener listener) {
        // The activity and scope are ignored: no QQ app or web page opens and the answer always
        // succeeds with the kept identity, whereas the SDK asks the user and may end in onCancel
        // or onError.
        final JSONObject response = new JSONObject();
        try {
            response.put("msg", "");
            response.put("openid", kept("openid_"));
            response.put("access_token", kept("token_"));
            response.put("expires_in", "7776000");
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
    }

    /**
     * @param token     access token
     * @param expiresIn its lifetime in seconds
     */
    public void setAccessToken(String token, String expiresIn) {
        // The expiresIn argument is dropped, so in this stub a session never runs out, unlike the
        // SDK, whose isSessionValid also checks the expiry time.
        accessToken = token;
    }

    /** @param openId the signed-in identity */
    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * @return the value under this key for this install and app id, made on first sign-in and then kept
     */
    private String kept(String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String value = prefs.getString(key + appId, null);
        if (value == null) {
            value = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString(key + appId, value).commit();
        }
        return value;
    }
}
