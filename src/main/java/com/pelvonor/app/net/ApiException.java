package com.pelvonor.app.net;

/**
 * Description: Customized API exception class to mark other error messages.
 */
public class ApiException extends RuntimeException {
    private int errorCode;

    /**
     * Keeps the server's error code beside the message, so ApiErrorHelper can decide on forced
     * logout.
     */
    public ApiException(final int errorCode, final String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
