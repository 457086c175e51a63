/*
 * Builds a StickerView whose single child is a centered TextView filling the sticker, and its
 * setters copy the add-text screen's choices onto that view. Each shader method takes the index
 * chosen there plus an on/off flag. When the flag is on, the method switches the TextView to a
 * software layer and puts a shader on its paint, which replaces the plain text color while
 * drawing. Both methods set the same paint's shader, so the later call wins.
 */
package dice.lab.photoeditor.rathyatra.StickUtils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import dice.lab.photoeditor.rathyatra.utils.BitmapUtils;
import dice.lab.photoeditor.rathyatra.activity.AddtextActivity;

/**
 * A text sticker: the text, color and font from the add-text screen, filled with its pattern or
 * gradient when that one is enabled.
 */
public class StickerTextView extends StickerView {
    private TextView textView;

    public StickerTextView(Context context, SeekBar seekBar, LinearLayout opacityLayout, LinearLayout navigationMenu,
                           LinearLayout shapeLayout, LinearLayout frameLayout, LinearLayout effectLayout) {
        super(context, seekBar, opacityLayout, navigationMenu, shapeLayout, frameLayout, effectLayout);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // 60 raw pixels, not scaled by screen density or the user's font size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void settext(String text) {
        textView.setText(text);
    }

    /** 0 means no color was picked: the text stays black, as the add-text preview shows it. */
    public void settextcolor(int color) {
        textView.setTextColor(color == 0 ? Color.BLACK : color);
    }

    public void settypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /**
     * Tiles the pattern at patternPos of BitmapUtils.shapeList over the text, as the add-text
     * preview does.
     */
    public void setPatternShader(int patternPos, boolean enabled) {
        // When disabled nothing happens, so a shader set by an earlier call stays on the paint.
        if (enabled) {
            // The pattern is decoded at its resource size and repeated in both directions, so text
            // larger than one tile shows it tiled.
            BitmapShader shader = new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    BitmapUtils.shapeList.get(patternPos).getDrawableId()), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            textView.setLayerType(View.LAYER_TYPE_SOFTWARE, textView.getPaint());
            textView.getPaint().setShader(shader);
        }
    }

    /**
     * Fills the text with gradient gradientPos (0-13), the one the add-text preview shows.
     */
    public void setColorCombinationShaderAddText(int gradientPos, boolean enabled) {
        if (enabled) {
            textView.setLayerType(View.LAYER_TYPE_SOFTWARE, textView.getPaint());
            textView.getPaint().setShader(AddtextActivity.gradientShader(gradientPos));
        }
    }
}
