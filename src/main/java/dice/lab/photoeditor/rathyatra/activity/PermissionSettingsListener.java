/*
 * Snackbar action that builds a "package:" uri from the activity's own package name and starts the
 * system app-details screen with it.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * The snackbar's SETTING action: opens this app's page in the system settings, where refused
 * permissions can be granted.
 */
class PermissionSettingsListener implements View.OnClickListener {
    final RuntimePermissionsActivity activity;

    PermissionSettingsListener(RuntimePermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The details screen picks the app from the uri's package scheme, so the uri must be
        // "package:" followed by the package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
