package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdError: only the members the adapter calls. The
 * stand-in ads never fail, so only a caller's own code makes one.
 */
public class AdError {

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
