/*
 * Holds one Google Mobile Ads interstitial in a static field that every calling activity shares.
 * loadInterstitial initializes the SDK, requests an ad and stores it when the load callback fires.
 * A failure to load or to show clears the field. Dismissing a shown ad clears it and starts the
 * next load with the same activity, so an ad can be ready for the following show. showInterstitial
 * shows the stored ad, or starts a load when none is stored.
 */
package com.zenveza.happy.newyear.photo.frame.image;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public abstract class InterstitialAds {
    /**
     * Null whenever no loaded, unshown ad is waiting; only the load and full-screen callbacks
     * below write it.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Receives the SDK's initialization status and does nothing with it.
     */
    private static void onAdInitialized(InitializationStatus initializationStatus) {
    }

    public static void loadInterstitial(final Activity activity) {
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                InterstitialAds.onAdInitialized(initializationStatus);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from the ad_id_interstitial string resource, and the request
        // carries no extra targeting.
        InterstitialAd.load(activity, activity.getString(R.string.ad_id_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                InterstitialAds.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                InterstitialAds.interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        InterstitialAds.interstitialAd = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Load the next ad once this one has been closed.
                        InterstitialAds.interstitialAd = null;
                        InterstitialAds.loadInterstitial(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }
        });
    }

    public static void showInterstitial(Activity activity) {
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            loadInterstitial(activity);
            // The load just started reports through its callback, so this re-read finds an ad only
            // if a callback has already stored one; otherwise nothing is shown on this call.
            ad = interstitialAd;
            if (ad == null) {
                return;
            }
        }
        ad.show(activity);
    }
}
