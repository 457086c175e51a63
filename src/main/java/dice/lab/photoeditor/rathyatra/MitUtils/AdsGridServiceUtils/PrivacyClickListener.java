/*
 * Opens the privacy policy when the privacy text is tapped, passing the trending screen's own
 * activity reference as the context.
 */
package dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils;

import android.view.View;

import dice.lab.photoeditor.rathyatra.MitUtils.PrivacyPolicyHelper;

class PrivacyClickListener implements View.OnClickListener {
    final TrendingAppActivity activity;

    PrivacyClickListener(TrendingAppActivity trendingAppActivity) {
        this.activity = trendingAppActivity;
    }

    @Override
    public void onClick(View view) {
        PrivacyPolicyHelper.openPrivacyPolicy(activity.activity);
    }
}
