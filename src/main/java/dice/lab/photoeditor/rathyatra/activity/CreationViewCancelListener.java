/*
 * Dismisses the dialog when its button is clicked. The viewer activity is kept but never touched,
 * so cancelling leaves the current image and pager as they were.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.content.DialogInterface;

/**
 * Closes dialog
 */

class CreationViewCancelListener implements DialogInterface.OnClickListener {

    private final CreationViewActivity activity;

    CreationViewCancelListener(final CreationViewActivity creationViewActivity) {
        activity = creationViewActivity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
