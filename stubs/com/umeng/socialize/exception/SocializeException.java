// Stand-in for the Umeng social SDK's error type (com.umeng.socialize.exception.SocializeException),
// handed to UMAuthListener.onError.
package com.umeng.socialize.exception;

/**
 * Failure of a social sign-in.
 */
public class SocializeException extends Exception {

    private static final long serialVersionUID = 1L;
}
