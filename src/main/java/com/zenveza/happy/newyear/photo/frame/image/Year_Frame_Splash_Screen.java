/*
 * Splash screen that shows a banner ad, starts an interstitial load, and after 5 seconds asks
 * MyApplication for an app open ad before opening Year_Frame_StartActivity. The start screen opens
 * from the ad callback, which runs on dismissal, on failure to show, or at once when no fresh app
 * open ad is loaded. An application that is not MyApplication goes straight to it. onDestroy
 * removes the pending delay.
 */
package com.zenveza.happy.newyear.photo.frame.image;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Year_Frame_Splash_Screen extends Activity {

    private AdView adView;
    private FrameLayout adContainer;
    private final Handler handler = new Handler();

    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidth = adContainer.getWidth();

        // Before layout the width is 0, so the screen width in pixels is used, and dividing by
        // density gives dp.
        if (adWidth == 0) {
            adWidth = outMetrics.widthPixels;
        }

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidth / density));
    }

    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_id_banner));
        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Starts the next screen without finishing this one.
     */
    public void goToStart() {
        startActivity(new Intent(this, Year_Frame_StartActivity.class));
    }

    @Override
    public void onBackPressed() { super.onBackPressed(); }

    @Override
    protected void onDestroy() {
        // A splash that is closed before its 5 s are up opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.year_frame_activity_splash);

            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
            });

            InterstitialAds.loadInterstitial(this);

            adContainer = findViewById(R.id.ad_view_container);

            // Posted so the banner is built after the container is laid out.
            adContainer.post(() -> loadBannerAd());

        // The Runnable stays queued on the main thread for 5000 ms unless onDestroy removes it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Application application = getApplication();
                // Without MyApplication there is no app open ad to wait for.
                if (!(application instanceof MyApplication)) {
                    goToStart();
                    return;
                }
                ((MyApplication) application).showAd(Year_Frame_Splash_Screen.this, new MyApplication.AdShowCallback() {
                    public void onShowAdComplete() {
                        Year_Frame_Splash_Screen.this.goToStart();
                    }
                });
            }
        }, 5000);
    }
}
