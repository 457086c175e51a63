/*
 * Logs ad load success and failure for the creation viewer under the tag "TAG". Every other ad
 * event is received but ignored, so an ad opening, closing or leaving the app changes nothing in
 * the activity.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Handles ad events on {@link CreationViewActivity}
 */

class CreationViewAdListener extends AdListener {

    private final CreationViewActivity activity;

    CreationViewAdListener(final CreationViewActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdFailedToLoad(final int errorCode) {
        // The error code is not part of the message, so every failure logs the same line.
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
    }

}
