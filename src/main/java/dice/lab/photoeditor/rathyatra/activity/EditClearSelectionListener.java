/*
 * Clears the editor's current selection when a view is clicked. It hides the opacity panel and
 * shows the navigation menu again, then lets the activity clear its highlighted shapes.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.view.View;

/**
 * Clears current selection
 */

class EditClearSelectionListener implements View.OnClickListener {

    private final EditActivity activity;

    EditClearSelectionListener(final EditActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(final View view) {

        // Reset before clearSelections, so effect and shape clicks show "Please Tap to Select
        // Image" until a shape is tapped again.
        activity.imageSelected=false;

        if(activity.opacityLayout.getVisibility() == View.VISIBLE){
            activity.opacityLayout.setVisibility(View.GONE);
            activity.navigationMenu.setVisibility(View.VISIBLE);
        }

        activity.clearSelections();
    }

}
