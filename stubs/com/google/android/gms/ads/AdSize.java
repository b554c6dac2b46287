// Stand-in for Google Mobile Ads, written for this project (not Google's code).
// AdSize: a banner size in dp. The anchored adaptive size is the given width with a plain
// 50 dp banner height (this stand-in's own rule).
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /** Height in dp of every anchored adaptive banner in this stand-in. */
    private static final int BANNER_HEIGHT_DP = 50;

    private final int width;
    private final int height;

    public AdSize(int widthDp, int heightDp) {
        this.width = widthDp;
        this.height = heightDp;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(widthDp, BANNER_HEIGHT_DP);
    }

    /** Width in dp. */
    public int getWidth() {
        return width;
    }

    /** Height in dp. */
    public int getHeight() {
        return height;
    }
}
