// Stand-in for Google Mobile Ads, written for this project (not Google's code).
// AppOpenAd: loads and shows as StandInFullScreenAd says. No network.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInFullScreenAd;

public class AppOpenAd extends StandInFullScreenAd {
    /**
     * The loaded ad (an AppOpenAd) arrives as an Object: the app's callback overrides
     * onAdLoaded(Object) and casts it.
     */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<Object> {
    }

    private AppOpenAd() {}

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            AppOpenAdLoadCallback loadCallback) {
        answerLoad(loadCallback, new AppOpenAd());
    }
}
