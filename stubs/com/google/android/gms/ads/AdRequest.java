// Stand-in for Google Mobile Ads, written for this project (not Google's code).
// AdRequest: an empty request object, made through AdRequest.Builder().build().
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
