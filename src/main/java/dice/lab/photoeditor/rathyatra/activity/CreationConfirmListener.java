package dice.lab.photoeditor.rathyatra.activity;

import android.content.DialogInterface;

/**
 * Runs the confirmed action and closes the dialog
 */

class CreationConfirmListener implements DialogInterface.OnClickListener {

    private final CreationActivity activity;

    CreationConfirmListener(final CreationActivity creationActivity) {
        activity = creationActivity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The pressed button is not checked, and the dialog is dismissed only after deleteSelected
        // returns.
        activity.deleteSelected();
        dialog.dismiss();
    }

}
