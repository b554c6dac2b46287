// Stand-in for Google Mobile Ads, written for this project (not Google's code).
// LoadAdError: the AdError handed to onAdFailedToLoad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
