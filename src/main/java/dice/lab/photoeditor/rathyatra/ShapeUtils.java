/*
 * Groups three nested types for the edit screen. Shape wraps a drawable resource id, and ShapeItem
 * extends it with per-photo state: a view, an id, an index and four bitmaps. ShapeView is a
 * StickerView whose only content is an ImageView painted with a bitmap, and it overrides the
 * opacity hook so the shared seek bar fades that background drawable rather than the whole child
 * view.
 */
package dice.lab.photoeditor.rathyatra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import dice.lab.photoeditor.rathyatra.StickUtils.StickerView;

/**
 * Shapes of the edit screen: a drawable (pattern or mask), the record of a photo in the edit
 * layout, and the view that shows that photo cut by its mask.
 */
public class ShapeUtils {

    /**
     * A drawable by its resource id.
     */
    public static class Shape {
        private int drawableId;

        public Shape(int drawableId) {
            this.drawableId = drawableId;
        }

        public int getDrawableId() {
            return drawableId;
        }
    }

    /**
     * One photo of the edit screen: its view, id, shape index and bitmaps. The picture to cut is
     * the effect bitmap once an effect was applied, otherwise the unmasked original, so a new shape
     * always re-cuts the whole photo.
     */
    public static class ShapeItem extends Shape {
        private ImageView view;
        private int id;
        private int index;
        /**
         * currentBitmap stands apart from the other three: getBitmap returns only what
         * setCurrentBitmap stored and never falls back to the masked or original bitmap.
         */
        private Bitmap originalBitmap, maskedBitmap, effectBitmap, currentBitmap;

        public ShapeItem() {
            super(0);
        }

        public ShapeItem(int drawableId) {
            super(drawableId);
        }

        public void setImageView(ImageView view) {
            this.view = view;
        }

        public ImageView getView() {
            return view;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setOriginalBitmap(Bitmap bitmap) {
            originalBitmap = bitmap;
        }

        public void setMaskedBitmap(Bitmap bitmap) {
            maskedBitmap = bitmap;
        }

        public void setEffectBitmap(Bitmap bitmap) {
            effectBitmap = bitmap;
        }

        /**
         * The unmasked picture the mask is applied to.
         */
        public Bitmap getMaskBitmap() {
            // For example, with only setOriginalBitmap called, this returns the original; after
            // setEffectBitmap(e) it returns e until the effect is set back to null.
            return effectBitmap != null ? effectBitmap : originalBitmap;
        }

        public void setShapeIndex(int index) {
            this.index = index;
        }

        /**
         * Writes the same field as setShapeIndex, so whichever of the two is called last decides
         * what getIndex returns.
         */
        public void setPosition(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public void setCurrentBitmap(Bitmap bitmap) {
            currentBitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return currentBitmap;
        }
    }

    /**
     * A photo in the edit layout: an ImageView whose background is the masked bitmap. The opacity
     * seek bar sets that background's alpha.
     */
    public static class ShapeView extends StickerView {
        private ImageView imageView;

        public ShapeView(Context context, Bitmap bitmap, SeekBar seekBar, LinearLayout opacityLayout, LinearLayout navigationMenu,
                         LinearLayout shapeLayout, LinearLayout frameLayout, LinearLayout effectLayout) {
            super(context, seekBar, opacityLayout, navigationMenu, shapeLayout, frameLayout, effectLayout);
            imageView = new ImageView(context);
            // Set as a background, so the bitmap stretches to the ImageView's bounds instead of
            // being fitted by a scale type.
            imageView.setBackground(new BitmapDrawable(context.getResources(), bitmap));
            addView(imageView);
        }

        public ImageView getImageView() {
            return imageView;
        }

        @Override
        protected void setOpacity(int alpha) {
            // Replaces the base behaviour: only the background drawable's alpha changes, and it
            // takes the 0-255 value directly, without the division by 255 that View alpha needs.
            imageView.getBackground().setAlpha(alpha);
        }
    }
}
