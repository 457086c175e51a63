/*
 * Dialog button handler that closes the dialog it is attached to and changes nothing on the
 * add-text screen.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final AddtextActivity activity;

    DismissListener(AddtextActivity addtextActivity) {
        this.activity = addtextActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
