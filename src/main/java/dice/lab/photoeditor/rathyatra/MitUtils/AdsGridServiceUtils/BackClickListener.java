/*
 * Closes the trending apps screen when the back image is tapped, returning to the previous
 * activity.
 */
package dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TrendingAppActivity activity;

    BackClickListener(TrendingAppActivity trendingAppActivity) {
        this.activity = trendingAppActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
