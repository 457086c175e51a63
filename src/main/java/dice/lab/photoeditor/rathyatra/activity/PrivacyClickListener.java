/*
 * Opens the privacy policy when the settings screen's privacy text is tapped. It passes
 * SettingsActivity's activity field, which onCreate assigns before attaching this listener.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.view.View;

import dice.lab.photoeditor.rathyatra.MitUtils.PrivacyPolicyHelper;

class PrivacyClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    PrivacyClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        PrivacyPolicyHelper.openPrivacyPolicy(this.activity.activity);
    }
}
