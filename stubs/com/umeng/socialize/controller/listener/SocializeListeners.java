// Stand-in for the Umeng social SDK's listener holder
// (com.umeng.socialize.controller.listener.SocializeListeners): the two listeners of a sign-in.
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

/**
 * Listeners of the social service; each is answered on the main thread.
 */
public interface SocializeListeners {

    /** Outcome of an authorization. */
    interface UMAuthListener {

        void onCancel(SHARE_MEDIA platform);

        /** @param value the authorization: uid, openid, access_token */
        void onComplete(Bundle value, SHARE_MEDIA platform);

        void onError(SocializeException e, SHARE_MEDIA platform);

        void onStart(SHARE_MEDIA platform);
    }

    /** Outcome of a profile fetch. */
    interface UMDataListener {

        /**
         * @param status 200 on success
         * @param info   the profile, with openid
         */
        void onComplete(int status, Map<String, Object> info);

        void onStart();
    }
}
