/*
 * Shows an app open ad each time the process comes to the foreground and lets activities ask for
 * one directly. The application registers itself for activity callbacks, to remember the last
 * started activity while no ad is on screen, and as a process lifecycle observer whose ON_START
 * event hands that activity to AppOpenAdManager. The manager keeps at most one loaded ad and
 * treats it as usable for four hours after loading. After a show, a failure to show or a missing
 * ad, it calls the caller's callback and starts a new load, so a caller such as a splash screen
 * can continue in that callback.
 */
package com.zenveza.happy.newyear.photo.frame.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;

import java.util.Date;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Created in onCreate, so showAd and onMoveToForeground rely on onCreate having run first.
     */
    private AppOpenAdManager appOpenAdManager;
    private Activity currentActivity;

    public interface AdShowCallback {
        void onShowAdComplete();
    }

    /**
     * The callback runs when the ad is dismissed or fails to show, or right away when no fresh ad
     * is loaded.
     */
    public void showAd(Activity activity, AdShowCallback callback) {
        appOpenAdManager.showAd(activity, callback);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // While an ad is showing, an activity started during the ad does not replace
        // currentActivity.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) { }

    @Override
    public void onActivityResumed(@NonNull Activity activity) { }

    @Override
    public void onActivityStopped(@NonNull Activity activity) { }

    @Override
    public void onActivityPaused(@NonNull Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) { }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        Log.d("MyApplication", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
        });

        // Observing the process lifecycle makes onMoveToForeground fire when the whole app returns
        // to the foreground, not on each activity start.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        appOpenAdManager = new AppOpenAdManager();
    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        appOpenAdManager.showAdIfAvailable(currentActivity);
    }

    /** Inner class that loads and shows app open ads. */
    private class AppOpenAdManager {
        @SuppressLint("StaticFieldLeak")
        private AppOpenAd appOpenAd = null;
        /**
         * Keeps loadAd to one request in flight; both load callbacks clear it.
         */
        private boolean isLoadingAd = false;
        /**
         * True from just before show until dismissal or show failure; it blocks a second show and
         * the currentActivity update.
         */
        private boolean isShowingAd = false;

        /**
         * Wall-clock milliseconds of the last successful load; it stays 0 until then, while
         * appOpenAd is still null.
         */
        private long loadTime = 0;

        public AppOpenAdManager() {}

        private boolean isAdAvailable() {
            // An ad counts only while it is under four hours old. For example, an ad loaded 3 h
            // ago gives 10,800,000 < 14,400,000 ms and is usable. One loaded 5 h ago is not, so
            // the next show starts a new load.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        private void loadAd(Context context) {
            if (isLoadingAd || isAdAvailable()) {
                return;
            }

            isLoadingAd = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(context, getString(R.string.ad_id_openapp), request,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            isLoadingAd = false;
                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                        }

                        @Override
                        public void onAdLoaded(@NonNull AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoadingAd = false;
                            loadTime = (new Date()).getTime();
                            Log.d("AppOpenAdManager", "onAdLoaded.");
                        }
                    });
        }

        private void showAdIfAvailable(@NonNull final Activity activity) {
            // A foreground show needs no follow-up, so it passes an empty callback.
            showAd(
                    activity,
                    new AdShowCallback() {
                        @Override
                        public void onShowAdComplete() {
                        }
                    });
        }

        private void showAd(@NonNull final Activity activity, @NonNull final AdShowCallback callback) {
            if (isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }

            // With no usable ad the callback runs at once, so the caller never waits for a load,
            // and a load is started for the next show.
            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                callback.onShowAdComplete();
                loadAd(activity);
                return;
            }

            Log.d("AppOpenAdManager", "Will show ad.");

            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Each ad is shown only once; clearing it before loadAd lets the availability
                    // check in loadAd pass.
                    appOpenAd = null;
                    isShowingAd = false;

                    Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
                    callback.onShowAdComplete();
                    loadAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    appOpenAd = null;
                    isShowingAd = false;

                    Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                    callback.onShowAdComplete();
                    loadAd(activity);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                }
            });
            // Set before show so that a foreground event during the show is ignored.
            isShowingAd = true;
            appOpenAd.show(activity);
        }

        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }
    }
}
