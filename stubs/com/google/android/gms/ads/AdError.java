// Stand-in for Google Mobile Ads, written for this project (not Google's code).
// AdError: the message handed to onAdFailedToShowFullScreenContent. The code is taken, as the
// SDK's constructor takes it, but nothing here reads it.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
