// Stand-in for Google Mobile Ads, written for this project (not Google's code).
// AdError: a code and a message, handed to onAdFailedToShowFullScreenContent.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
