package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdListener: the ad
 * callbacks, all empty by default.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
