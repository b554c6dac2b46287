// Stand-in for Google Mobile Ads, written for this project (not Google's code).
// InitializationStatus: handed to OnInitializationCompleteListener; carries nothing here.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
