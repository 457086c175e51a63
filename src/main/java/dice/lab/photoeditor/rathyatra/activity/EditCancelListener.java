/*
 * Dismisses the editor's dialog when its button is clicked. Nothing in the edit activity changes,
 * so the shapes, selection and capture are left untouched.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.content.DialogInterface;

/**
 * Closes dialog
 */

class EditCancelListener implements DialogInterface.OnClickListener {

    private final EditActivity activity;

    EditCancelListener(final EditActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
