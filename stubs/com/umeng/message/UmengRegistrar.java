// Stand-in for the Umeng push SDK's registrar (com.umeng.message.UmengRegistrar): gives this install
// one push registration id, made on first use and kept, so the device token upload runs.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Push registration of this install.
 */
public final class UmengRegistrar {

    /** Own preferences file of the registrar, apart from the app's preferences. */
    private static final String PREFS = "umeng_registrar";

    /** Key of the registration id. */
    private static final String KEY_ID = "registration_id";

    private UmengRegistrar() {
    }

    /**
     * @param context any context of the app
     * @return the registration id of this install, made once and then kept
     */
    public static synchronized String getRegistrationId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            // Made locally on the first call, not issued by a push server as the SDK's id is.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_ID, id).commit();
        }
        return id;
    }
}
