// Stand-in for Google Mobile Ads, written for this project (not Google's code).
// MobileAds: initialize() answers the listener on the main thread after the call returns;
// getVersion() names this stand-in. No network, no real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {}

    /** Posts listener.onInitializationComplete(new InitializationStatus()) to the main looper. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus());
            }
        });
    }

    public static String getVersion() {
        return "0.0.0-stand-in";
    }
}
