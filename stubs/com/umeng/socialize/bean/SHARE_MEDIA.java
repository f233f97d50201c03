// Stand-in for the Umeng social SDK's platform list (com.umeng.socialize.bean.SHARE_MEDIA): only
// the platform the app signs in with.
package com.umeng.socialize.bean;

/**
 * Social platforms.
 */
public enum SHARE_MEDIA {
    /** WeChat */
    WEIXIN
}
