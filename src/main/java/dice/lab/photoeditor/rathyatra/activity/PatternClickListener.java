/*
 * Click handler for one pattern swatch of the add-text screen: it paints the preview text with a
 * tiled bitmap of the chosen pattern and records on AddtextActivity which pattern is active and
 * which fill mode is on.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;

import dice.lab.photoeditor.rathyatra.utils.BitmapUtils;

/**
 * Fills the preview text with a bitmap pattern. patternIndex must be a valid index into
 * BitmapUtils.shapeList.
 */
class PatternClickListener implements View.OnClickListener {
    final AddtextActivity activity;
    final int patternIndex;

    PatternClickListener(AddtextActivity addtextActivity, int i) {
        this.activity = addtextActivity;
        this.patternIndex = i;
    }

    @Override
    public void onClick(View v) {
        // The current preview text is handed over before sampleText replaces what is displayed.
        this.activity.setPreviewText(this.activity.previewText.getText().toString());
        this.activity.previewText.setText(this.activity.sampleText);
        // The pattern resource is decoded again on every click, from the drawable id of the
        // shapeList entry at patternIndex.
        Bitmap patternbmp = BitmapFactory.decodeResource(this.activity.getResources(), BitmapUtils.shapeList.get(this.patternIndex).getDrawableId());
        // REPEAT on both axes tiles the pattern, so a small image still covers text of any size.
        Shader.TileMode tileMode = Shader.TileMode.REPEAT;
        BitmapShader bitmapShader = new BitmapShader(patternbmp, tileMode, tileMode);
        // Setting the shader on the TextView's own paint replaces any shader set before, so only
        // the last clicked fill shows.
        this.activity.previewText.getPaint().setShader(bitmapShader);
        this.activity.patternPosition = this.patternIndex;
        // Pattern and shader modes are exclusive: enabling the pattern turns the shader flag off.
        this.activity.patternEnabled = true;
        this.activity.shaderEnabled = false;
    }
}
