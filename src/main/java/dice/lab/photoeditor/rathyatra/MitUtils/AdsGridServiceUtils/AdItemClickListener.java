package dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class AdItemClickListener implements AdapterView.OnItemClickListener {
    final TrendingAppActivity activity;

    AdItemClickListener(TrendingAppActivity trendingAppPreference) {
        this.activity = trendingAppPreference;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        // The adapter holds this same list object, so the grid position indexes it directly.
        String packgename = activity.adsManager.placeSevenAds.get(position).getPackageName();
        // Opens a market details URI. With no app to handle it, the tap does nothing.
        Intent openOtherApp = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packgename + "&&referrer=com.example.photoapp"));
        try {
            activity.startActivity(openOtherApp);
        } catch (ActivityNotFoundException e) {
            // no store app on the device
        }
    }
}
