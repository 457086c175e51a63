/*
 * Click handler for solid color swatches: one instance can serve every swatch, since the color
 * comes from the clicked view's tag and is passed to setPlainTextColor.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.view.View;

/**
 * The clicked view's tag must hold an Integer color. Any other tag type, or a null tag, throws.
 */
class SolidColorClickListener implements View.OnClickListener {
    final AddtextActivity activity;

    SolidColorClickListener(AddtextActivity addtextActivity) {
        this.activity = addtextActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setPlainTextColor((Integer) v.getTag());
    }
}
