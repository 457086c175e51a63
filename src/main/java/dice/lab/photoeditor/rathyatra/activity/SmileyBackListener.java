/*
 * Closes the smiley picker from the toolbar back icon without setting a result, so the caller sees
 * a cancel.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.view.View;

class SmileyBackListener implements View.OnClickListener {
    final SmileyActivity activity;

    SmileyBackListener(SmileyActivity smileyActivity) {
        this.activity = smileyActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
