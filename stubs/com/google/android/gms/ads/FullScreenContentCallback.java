// Stand-in for Google Mobile Ads, written for this project (not Google's code).
// FullScreenContentCallback: what a shown interstitial or app-open ad reports; empty defaults.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdShowedFullScreenContent() {}
}
