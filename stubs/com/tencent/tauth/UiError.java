// Stand-in for the QQ sign-in SDK's error report (com.tencent.tauth.UiError), handed to
// IUiListener.onError; the stand-in sign-in never fails, so none is made.
package com.tencent.tauth;

/**
 * Error of a QQ sign-in.
 */
public class UiError {
}
