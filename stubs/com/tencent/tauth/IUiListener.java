// Stand-in for the QQ sign-in SDK's result listener (com.tencent.tauth.IUiListener).
package com.tencent.tauth;

/**
 * Receives the outcome of a QQ sign-in, on the main thread.
 */
public interface IUiListener {

    /** The user cancelled. */
    void onCancel();

    /** @param response the sign-in answer, a JSONObject */
    void onComplete(Object response);

    /** @param error what went wrong */
    void onError(UiError error);
}
