/*
 * Logs whether the smiley screen's banner ad loaded or failed, using the tag "TAG" at error level.
 * Open, leave-application and close events do nothing.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class SmileyAdListener extends AdListener {
    final SmileyActivity activity;

    SmileyAdListener(SmileyActivity smileyActivity) {
        this.activity = smileyActivity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The error code i is not included in the log line.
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
