/*
 * Applies the clicked adapter item to the selected shape. It uses the same three checks as
 * EffectApplyListener: more than one child in the edit layout, a tapped shape, and a selected id
 * other than -1. The matching photoList item gets the holder's adapter position, is masked again,
 * and its view's background is replaced at the opacity slider's alpha.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import dice.lab.photoeditor.rathyatra.ShapeUtils;
import dice.lab.photoeditor.rathyatra.utils.BitmapUtils;

/**
 * Applies the clicked item to the selected shape and redraws it
 */

class ShapeRefreshListener implements View.OnClickListener {

    private final EditActivity.ShapeAdapter adapter;
    private final EditActivity.ShapeAdapter.ShapeViewHolder holder;

    ShapeRefreshListener(final EditActivity.ShapeAdapter shapeAdapter, final EditActivity.ShapeAdapter.ShapeViewHolder shapeViewHolder) {
        adapter = shapeAdapter;
        holder = shapeViewHolder;
    }

    @Override
    public void onClick(final View view) {
        // Only OutOfMemoryError is caught, since masking allocates bitmaps; other exceptions still
        // propagate.
        try {

            int selectedId = adapter.activity.getSelectedIndex();
            int num = adapter.activity.editLayout.getChildCount();

            // With one child in the edit layout, this toast wins even when a shape is selected. A
            // selected id of -1 falls through with no message.
            if(num == 1){
                Toast.makeText(adapter.activity.getApplicationContext(), "Please Add More Shape", Toast.LENGTH_SHORT).show();
            }else if(!adapter.activity.imageSelected){
                Toast.makeText(adapter.activity.getApplicationContext(), "Please Tap to Select Image", Toast.LENGTH_SHORT).show();
            }else if (selectedId != -1) {

                for (int j = 0; j < BitmapUtils.photoList.size(); j++) {

                    if (BitmapUtils.photoList.get(j).getId() == selectedId) {

                        // current Object
                        ShapeUtils.ShapeItem selectedItem = BitmapUtils.photoList.get(j);

                        // set update position
                        BitmapUtils.photoList.get(j).setPosition(holder.getAdapterPosition());

                        // This runs after setPosition, so applyMask may use the position just
                        // stored. No effect is applied here, only the item's index and mask
                        // bitmap.
                        Bitmap bitmap = adapter.activity.applyMask(selectedItem.getIndex(), selectedItem.getMaskBitmap());

                        BitmapDrawable drawable = new BitmapDrawable(adapter.activity.getResources(), bitmap);

                        // current View refresh
                        ImageView editedView = selectedItem.getView();
                        editedView.setBackground(null);
                        editedView.setBackground(drawable);
                        // Drawable alpha takes 0 to 255, so the slider's progress keeps the
                        // shape's current opacity after the redraw.
                        editedView.getBackground().setAlpha(adapter.activity.opacitySeekBar.getProgress());

                        // Both references are cleared only when maskedBitmap is set; scaledMask is
                        // left alone if maskedBitmap is already null.
                        if (adapter.activity.maskedBitmap != null) {
                            adapter.activity.maskedBitmap = null;
                            adapter.activity.scaledMask = null;
                        }

                    }

                }

            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

}
