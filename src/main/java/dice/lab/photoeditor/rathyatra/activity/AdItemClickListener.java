package dice.lab.photoeditor.rathyatra.activity;

import android.view.View;
import android.widget.AdapterView;

import dice.lab.photoeditor.rathyatra.MitUtils.PrivacyPolicyHelper;

/**
 * Position indexes the same placeFourAds list the grid adapter shows. The tap opens that app's
 * store page with this app's package as referrer, or does nothing when no store app is there.
 */
class AdItemClickListener implements AdapterView.OnItemClickListener {
    final SettingsActivity activity;

    AdItemClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String pkgName = this.activity.adsManager.placeFourAds.get(position).getPackageName();
        PrivacyPolicyHelper.openStore(this.activity, "market://details?id=" + pkgName + "&&referrer=dice.lab.photoeditor.rathyatra");
    }
}
