/*
 * Applies the font chosen in the add-text screen to the preview text and stores its index in the
 * activity's typefacePosition.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.graphics.Typeface;
import android.view.View;

import dice.lab.photoeditor.rathyatra.utils.BitmapUtils;

class FontClickListener implements View.OnClickListener {
    final AddtextActivity activity;
    final int fontIndex;

    FontClickListener(AddtextActivity addtextActivity, int i) {
        this.activity = addtextActivity;
        this.fontIndex = i;
    }

    @Override
    public void onClick(View v) {
        this.activity.typefacePosition = this.fontIndex;
        // fontIndex must be a valid index into BitmapUtils.fontFiles, or the array access throws.
        // The file is read from the assets "style/" folder, and a new Typeface is created on each
        // tap.
        this.activity.previewText.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "style/" + BitmapUtils.fontFiles[this.fontIndex]));
    }
}
