/*
 * Attached by CreationActivity.onCreate to its banner AdView, and keeps a reference to that
 * activity.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Only logs load success or failure for the creation screen's ad. The remaining callbacks do
 * nothing.
 */
class CreationBannerAdListener extends AdListener {
    final CreationActivity activity;

    CreationBannerAdListener(CreationActivity creationActivity) {
        this.activity = creationActivity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdFailedToLoad(int i) {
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
