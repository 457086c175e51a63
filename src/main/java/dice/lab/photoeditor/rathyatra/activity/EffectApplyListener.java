/*
 * Applies the chosen effect to the selected shape. It requires more than one child in the edit
 * layout, a shape tapped since the last clear, and a selected id other than -1. It then copies
 * currentBitmap, runs the effect on the copy, stores that on the matching photoList item, masks it
 * and sets it as the view's background at the opacity slider's level.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;

import dice.lab.photoeditor.rathyatra.ShapeUtils;
import dice.lab.photoeditor.rathyatra.utils.BitmapUtils;

/**
 * Applies the chosen effect to the selected shape
 */

class EffectApplyListener implements com.lyrebirdstudio.lyrebirdlibrary.o.a_2 {

    private final EditActivity activity;

    EffectApplyListener(final EditActivity _activity) {
        activity = _activity;
    }

    @Override
    public void a(final int i) {
        int selectedId = activity.getSelectedIndex();
        int num = activity.editLayout.getChildCount();

        // The checks run in order: a layout with a single child shows the first toast even if a
        // shape is selected. With a selected id of -1, nothing happens and no toast is shown.
        if(num == 1){
            Toast.makeText(activity.getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
        }else if(!activity.imageSelected){
            Toast.makeText(activity.getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
        }else if (selectedId != -1) {

            for (int j = 0; j < BitmapUtils.photoList.size(); j++) {

                if (BitmapUtils.photoList.get(j).getId() == selectedId) {

                    ShapeUtils.ShapeItem selectedItem = BitmapUtils.photoList.get(j);

                    // The effect works on a fresh mutable ARGB_8888 copy, so currentBitmap itself
                    // is not altered.
                    if (activity.currentBitmap != null) {
                        activity.effectBitmap = activity.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    }

                    // For values above 33 the effect call is skipped, so the item gets the
                    // unaltered copy, which still replaces any earlier effect.
                    if (i <= 33) {
                        EffectFragment.a(i, activity.effectBitmap);
                    }

                    BitmapUtils.photoList.get(j).setEffectBitmap(activity.effectBitmap);

                    // applyMask runs after setEffectBitmap, with the item's index and mask bitmap,
                    // and returns the bitmap drawn below; it may read the effect bitmap just
                    // stored.
                    activity.maskedEffectBitmap = activity.applyMask(selectedItem.getIndex(), selectedItem.getMaskBitmap());

                    BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), activity.maskedEffectBitmap);

                    ImageView editedView = selectedItem.getView();
                    editedView.setBackground(null);
                    editedView.setBackground(drawable);
                    // The slider progress becomes the drawable's alpha, which Drawable reads as 0
                    // to 255, so the new effect keeps the current opacity.
                    editedView.getBackground().setAlpha(activity.opacitySeekBar.getProgress());
                    editedView.invalidate();

                    // Clearing these references after the drawable is built leaves the
                    // BitmapDrawable holding the only reference to the masked bitmap from here.
                    if (activity.maskedEffectBitmap != null) {
                        activity.maskedEffectBitmap = null;
                        activity.maskedBitmap = null;
                        activity.scaledMask = null;
                    }


                }
            }
        }
    }
}
