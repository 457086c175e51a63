/*
 * Positive-button handler of the update dialog. It keeps the activity that shows the dialog, which
 * is needed both to read the package name and to open that package's store page.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.app.Activity;
import android.content.DialogInterface;

import dice.lab.photoeditor.rathyatra.MitUtils.PrivacyPolicyHelper;
import dice.lab.photoeditor.rathyatra.utils.PreferenceManager;

final class UpdateClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    UpdateClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceManager.getInstance().putBoolean("is_remind_me_later", false);
        // Clears the remind-later flag so later flag responses show the update dialog without
        // waiting a week, then sends the user to this app's store page.
        PrivacyPolicyHelper.openAppInMarket(this.activity, this.activity.getPackageName());
        dialog.dismiss();
    }
}
