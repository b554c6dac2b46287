// Stand-in for Google Mobile Ads, written for this project (not Google's code).
// OnInitializationCompleteListener: called back by MobileAds.initialize.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
