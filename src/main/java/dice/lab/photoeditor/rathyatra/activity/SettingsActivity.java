/*
 * Settings screen with rate-app and more-apps buttons, a privacy-policy link and a grid of
 * promoted apps. onCreate binds the views, sets up the toolbar and creates an AdsManager. The grid
 * is filled only when AdsManager calls back onAdsReady, which builds it from placeFourAds and
 * attaches AdItemClickListener; that listener indexes the same list by position. Rate and
 * more-apps taps share one onClick and do nothing when ConnectivityReceiver reports no connection.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils.AdsAdapter;
import dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils.AdsManager;
import dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils.ConnectivityReceiver;
import dice.lab.photoeditor.rathyatra.MitUtils.PrivacyPolicyHelper;
import dice.lab.photoeditor.rathyatra.MitUtils.UnderlineTextView;
import dice.lab.photoeditor.rathyatra.R;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, AdsManager.AdsCallback {
    /**
     * Set to this in onCreate and handed to the helpers and listeners that need an Activity.
     */
    Activity activity;
    /**
     * Holds placeFourAds. It is created in onCreate and read later by onAdsReady and
     * AdItemClickListener.
     */
    AdsManager adsManager;
    LinearLayout adsContainer;
    GridView adsGridView;
    LinearLayout moreAppsButton;
    TextView rateNowButton;
    Toolbar toolbar;
    UnderlineTextView privacyText;

    /**
     * Must run after setContentView, since every lookup searches the inflated layout. Both buttons
     * route to this activity's onClick.
     */
    private void bindViews() {
        this.toolbar = (Toolbar) findViewById(R.id.setting_toolbar);
        this.rateNowButton = (TextView) findViewById(R.id.btn_ratenowST);
        this.moreAppsButton = (LinearLayout) findViewById(R.id.btn_moreappsST);
        this.adsContainer = (LinearLayout) findViewById(R.id.layout_adsview_setting);
        this.adsGridView = (GridView) findViewById(R.id.ads_gridview);
        this.rateNowButton.setOnClickListener(this);
        this.moreAppsButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        bindViews();
        // Assigned before the AdsManager and the listeners below read it.
        this.activity = this;
        setSupportActionBar(this.toolbar);
        this.adsManager = new AdsManager(this.activity);
        // The title, back icon and its listener are set only when the toolbar actually became the
        // action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Settings");
            this.toolbar.setNavigationIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back));
            this.toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
        }
        ((TextView) this.toolbar.getChildAt(0)).setTypeface(Typeface.createFromAsset(getAssets(), "Bagnard.ttf"));
        ((TextView) this.toolbar.getChildAt(0)).setTextSize(20.0f);
        // The privacy link is looked up here instead of in bindViews. PrivacyClickListener reads
        // this.activity, which is already assigned above.
        this.privacyText = (UnderlineTextView) findViewById(R.id.privacy);
        this.privacyText.setOnClickListener(new PrivacyClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_moreappsST:
                // With no connection the tap is ignored without any message, and the same applies
                // to rate below.
                if (ConnectivityReceiver.isConnected()) {
                    PrivacyPolicyHelper.openMoreApps(this.activity);
                    return;
                }
                return;
            case R.id.btn_ratenowST:
                if (ConnectivityReceiver.isConnected()) {
                    PrivacyPolicyHelper.rateApp(this.activity);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onAdsReady() {
        // An empty list leaves the container and grid as the layout declares them. Otherwise both
        // become visible, and the grid gets an adapter over the very list instance that
        // AdItemClickListener indexes.
        if (this.adsManager.placeFourAds.size() != 0) {
            this.adsContainer.setVisibility(View.VISIBLE);
            this.adsGridView.setVisibility(View.VISIBLE);
            AdsAdapter adapter = new AdsAdapter(this.activity, R.layout.ads_griditem, this.adsManager.placeFourAds);
            this.adsGridView.setAdapter(adapter);
            this.adsGridView.setOnItemClickListener(new AdItemClickListener(this));
        }
    }

    /**
     * Back closes the screen directly, the same as the toolbar icon through ToolbarBackListener.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
