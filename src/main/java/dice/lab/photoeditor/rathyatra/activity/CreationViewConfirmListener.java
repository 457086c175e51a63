/*
 * When the dialog's button is clicked, deletes the current image through the viewer activity and
 * then dismisses the dialog. The button index is not checked.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.content.DialogInterface;

/**
 * Deletes image and closes dialog
 */

class CreationViewConfirmListener implements DialogInterface.OnClickListener {

    private final CreationViewActivity activity;

    CreationViewConfirmListener(final CreationViewActivity creationViewActivity) {
        activity = creationViewActivity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // If deleteImage throws, dismiss below is never reached and the dialog stays open.
        activity.deleteImage();
        dialog.dismiss();
    }

}
