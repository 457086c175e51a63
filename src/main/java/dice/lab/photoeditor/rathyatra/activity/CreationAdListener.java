package dice.lab.photoeditor.rathyatra.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Finishes the activity and proceeds once the ad is closed
 */

class CreationAdListener extends AdListener {

    private final CreationActivity activity;

    CreationAdListener(final CreationActivity creationActivity) {
        activity = creationActivity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        // finish() only schedules the close, so proceedAfterAd still runs on this activity right
        // afterwards.
        activity.finish();
        activity.proceedAfterAd();
    }

}
