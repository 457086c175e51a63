/*
 * Closes the settings screen when the toolbar navigation icon is tapped, matching the back key
 * there.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.view.View;

class ToolbarBackListener implements View.OnClickListener {
    final SettingsActivity activity;

    ToolbarBackListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
