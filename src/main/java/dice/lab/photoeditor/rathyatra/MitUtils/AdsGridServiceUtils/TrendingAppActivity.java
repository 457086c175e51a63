/*
 * A screen that lists promoted apps in a grid. onCreate creates an AdsManager, which starts
 * loading at once when connected. It then shows or hides the no-internet layout and wires up the
 * back and privacy controls. The grid and its heading are filled in onAdsReady only once
 * place-seven ads exist.
 */
package dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import dice.lab.photoeditor.rathyatra.MitUtils.UnderlineTextView;
import dice.lab.photoeditor.rathyatra.R;

public class TrendingAppActivity extends AppCompatActivity implements AdsManager.AdsCallback {

    private GridView gridView;
    AdsManager adsManager;
    RelativeLayout adsTextLayout;
    UnderlineTextView privacyText;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trendind_app);

        activity = this;
        // The manager's response is delivered on the main thread after onCreate returns, so the
        // views are assigned by the time onAdsReady runs.
        adsManager = new AdsManager(activity);
        ImageView back = (ImageView) findViewById(R.id.btn_Adsback);
        RelativeLayout noInternetLay = (RelativeLayout) findViewById(R.id.no_internet_layout);
        adsTextLayout = (RelativeLayout) findViewById(R.id.layout_adstext);
        gridView = (GridView) findViewById(R.id.ads_gridview);


        // Checked only once; this class does not update the layout if the connection comes back
        // while the screen is open.
        if (ConnectivityReceiver.isConnected()) {
            noInternetLay.setVisibility(View.GONE);
        } else {
            noInternetLay.setVisibility(View.VISIBLE);
        }
        back.setOnClickListener(new BackClickListener(this));
        privacyText = (UnderlineTextView) findViewById(R.id.privacy);
        privacyText.setOnClickListener(new PrivacyClickListener(this));

    }

    @Override
    public void onAdsReady() {
        // This runs for every parsed place, so once place seven has entries, each later call
        // builds a fresh adapter over the same list.
        if (adsManager.placeSevenAds.size() != 0) {
            gridView.setVisibility(View.VISIBLE);
            adsTextLayout.setVisibility(View.VISIBLE);
            AdsAdapter adapter = new AdsAdapter(activity, R.layout.ads_griditem, adsManager.placeSevenAds);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdItemClickListener(this));

        }
    }
}
