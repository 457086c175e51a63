/*
 * Turns a tap on a grid cell into a store visit for the tapped app. The cell position indexes the
 * activity's place-seven ad list, and that entry's package name goes into a market details URI
 * along with a referrer parameter.
 */
package dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils;

import android.view.View;
import android.widget.AdapterView;

import dice.lab.photoeditor.rathyatra.MitUtils.PrivacyPolicyHelper;

class AdItemClickListener implements AdapterView.OnItemClickListener {
    final TrendingAppActivity activity;

    AdItemClickListener(TrendingAppActivity trendingAppActivity) {
        this.activity = trendingAppActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        // The position lines up with placeSevenAds only because that same list backs the grid's
        // adapter in onAdsReady.
        String packageName = activity.adsManager.placeSevenAds.get(position).getPackageName();
        // Opens a market details URI. With no app to handle it, the tap does nothing.
        PrivacyPolicyHelper.openStore(activity, "market://details?id=" + packageName + "&&referrer=com.example.photoapp");
    }
}
