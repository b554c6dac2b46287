// Stand-in for Google Mobile Ads, written for this project (not Google's code).
// AdLoadCallback: the answer to a full-screen ad load; empty defaults.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
