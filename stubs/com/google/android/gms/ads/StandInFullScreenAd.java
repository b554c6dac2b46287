// Stand-in for Google Mobile Ads, written for this project (not Google's code).
// StandInFullScreenAd: what InterstitialAd and AppOpenAd share here. A load answers on the main
// thread after the call returns, by default with a new ad; show() posts one task that reports
// onAdShowedFullScreenContent and then onAdDismissedFullScreenContent, as if the user closed the
// ad at once. No network.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class StandInFullScreenAd {
    /**
     * Test switch, set only by tests (and put back to null by them): while non-null, every load
     * answers onAdFailedToLoad with this error instead of onAdLoaded. Read when load is called.
     */
    public static LoadAdError failLoadsWith;

    /**
     * Test switch, set only by tests (and put back to null by them): while non-null, every show()
     * answers onAdFailedToShowFullScreenContent with this error instead of shown and dismissed.
     */
    public static AdError failShowsWith;

    private FullScreenContentCallback fullScreenContentCallback;

    /** Posts the answer to a load: the ad that newAd makes, or failLoadsWith. */
    protected static <AdT> void answerLoad(final AdLoadCallback<AdT> loadCallback, final AdT newAd) {
        final LoadAdError error = failLoadsWith;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                loadCallback.onAdFailedToLoad(error);
            } else {
                loadCallback.onAdLoaded(newAd);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        final AdError error = failShowsWith;
        final FullScreenContentCallback callback = fullScreenContentCallback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (error != null) {
                callback.onAdFailedToShowFullScreenContent(error);
            } else {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
