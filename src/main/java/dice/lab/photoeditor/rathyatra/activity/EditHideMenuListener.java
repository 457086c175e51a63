/*
 * Hides the opacity controls and drops the current selection when the view is clicked. The body
 * does the same steps, in the same order, as EditClearSelectionListener.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.view.View;

/**
 * Hides the opacity controls and clears the current selection
 */

class EditHideMenuListener implements View.OnClickListener {

    private final EditActivity activity;

    EditHideMenuListener(final EditActivity selectedActivity) {
        activity = selectedActivity;
    }

    @Override
    public void onClick(final View view) {

        // With this false, the effect and shape listeners refuse to act until a shape is tapped
        // again.
        activity.imageSelected=false;

        if(activity.opacityLayout.getVisibility() == View.VISIBLE){
            activity.opacityLayout.setVisibility(View.GONE);
            activity.navigationMenu.setVisibility(View.VISIBLE);
        }

        activity.clearSelections();
    }
}
