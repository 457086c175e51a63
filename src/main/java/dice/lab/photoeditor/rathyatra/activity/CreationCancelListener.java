package dice.lab.photoeditor.rathyatra.activity;

import android.content.DialogInterface;

/**
 * Closes dialog when cancel clicked
 */

class CreationCancelListener implements DialogInterface.OnClickListener {

    private final CreationActivity activity;

    CreationCancelListener(final CreationActivity creationActivity) {
        activity = creationActivity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Cancelling deletes nothing; the dialog closes and the activity is left as it was.
        dialog.dismiss();
    }

}
