// Stand-in for Google Mobile Ads, written for this project (not Google's code).
// InterstitialAd: loads and shows as StandInFullScreenAd says. No network.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInFullScreenAd;

public class InterstitialAd extends StandInFullScreenAd {
    private InterstitialAd() {}

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        answerLoad(loadCallback, new InterstitialAd());
    }
}
