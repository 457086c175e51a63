/*
 * Selects the tapped shape by matching the clicked view's id against the ids in the shared
 * BitmapUtils.photoList. The match becomes the activity's selected id, and its bitmap and index
 * become the current ones, which the effect and shape listeners later read.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.view.View;

import dice.lab.photoeditor.rathyatra.ShapeUtils;
import dice.lab.photoeditor.rathyatra.utils.BitmapUtils;

/**
 * Selects a shape when clicked
 */

class EditShapeClickListener implements View.OnClickListener {

    private final EditActivity activity;

    EditShapeClickListener(final EditActivity editActivity) {
        activity = editActivity;
    }

    @Override public void onClick(final View view) {

        // The flag is set even if no item in photoList matches the view id. clearSelections runs
        // first, so any earlier highlight is removed before a new shape is chosen.
        activity.imageSelected=true;
        activity.clearSelections();


        if(activity.opacityLayout.getVisibility() == View.VISIBLE){
            activity.opacityLayout.setVisibility(View.GONE);
            activity.navigationMenu.setVisibility(View.VISIBLE);
        }


        for(int j=0; j< BitmapUtils.photoList.size();j++) {
            // The loop does not stop at a match, so if two items share an id the last one sets the
            // current bitmap and index.
            if (BitmapUtils.photoList.get(j).getId() == view.getId()) {

                // The view id, not the list position, is stored; EffectApplyListener and
                // ShapeRefreshListener later compare it to item ids.
                activity.setSelectedIndex(view.getId());
                ShapeUtils.ShapeItem selectedItem = BitmapUtils.photoList.get(j);
                activity.currentBitmap = selectedItem.getBitmap();
                activity.selectedShapeIndex = selectedItem.getIndex();


            }

        }

    }
}
