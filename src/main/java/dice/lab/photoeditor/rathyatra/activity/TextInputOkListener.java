package dice.lab.photoeditor.rathyatra.activity;

import android.content.DialogInterface;

/**
 * Accepts the text typed into the add-text dialog.
 */
class TextInputOkListener implements DialogInterface.OnClickListener {
    final AddtextActivity activity;

    TextInputOkListener(AddtextActivity addtextActivity) {
        this.activity = addtextActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String sampletext = this.activity.editText.getText().toString();
        // Empty input shows the dialog again and marks its new field. The preview and sampleText
        // stay unchanged. Whitespace-only text is accepted.
        if (sampletext.equals("")) {
            this.activity.showAddTextDialog();
            this.activity.editText.setError("* Text Required");
            return;
        }
        this.activity.previewText.setText(sampletext);
        this.activity.sampleText = sampletext;
    }
}
