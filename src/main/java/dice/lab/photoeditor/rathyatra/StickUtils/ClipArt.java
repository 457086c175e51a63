/*
 * Wraps a drawable in a fixed 200 by 200 pixel ImageView inside a StickerView, so clip art gets
 * the base class's dragging, selection border and opacity handling.
 */
package dice.lab.photoeditor.rathyatra.StickUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A clip-art sticker showing one smiley drawable. Its caller passes the navigation menu before the
 * opacity panel.
 */
public class ClipArt extends StickerView {

    public ClipArt(Context context, Drawable drawable, SeekBar seekBar, LinearLayout navigationMenu, LinearLayout opacityLayout,
                   LinearLayout shapeLayout, LinearLayout frameLayout, LinearLayout effectLayout) {
        // Swaps the two panels back into StickerView's order, which takes the opacity panel before
        // the navigation menu.
        super(context, seekBar, opacityLayout, navigationMenu, shapeLayout, frameLayout, effectLayout);
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(drawable);
        // The size is in raw pixels, not density-independent units, so the sticker looks smaller
        // on denser screens.
        addView(imageView, new LayoutParams(200, 200));
    }

}
