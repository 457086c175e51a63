/*
 * Dialog button handler that stores true under "is_remind_me_later" and closes the dialog;
 * UpdateClickListener stores false under the same key.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.content.DialogInterface;

import dice.lab.photoeditor.rathyatra.utils.PreferenceManager;

/**
 * The update dialog's remind-later button: FlagResponseListener then holds the dialog back until a
 * week after the first launch.
 */
final class RemindLaterListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceManager.getInstance().putBoolean("is_remind_me_later", true);
        dialog.dismiss();
    }
}
