/*
 * Finishes editing when the dialog button is clicked. It hides the shape, sticker and clip art
 * controls, renders the edit and sticker layouts into one bitmap, and stores it in the static
 * BitmapUtils.cachedBitmap before FinalActivity is started.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.content.DialogInterface;
import android.content.Intent;

import dice.lab.photoeditor.rathyatra.utils.BitmapUtils;

/**
 * Hides the editing controls, captures the final image and opens {@link FinalActivity}
 */

class EditConfirmListener implements DialogInterface.OnClickListener {

    private final EditActivity activity;

    EditConfirmListener(final EditActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {

        // These run before the capture so the controls are hidden when the layouts are drawn into
        // the bitmap.
        activity.hideShapeControls();
        activity.hideStickerControls();
        activity.hideClipArtControls();

        // The result is stored in a shared static field rather than placed in the Intent, so it is
        // set before startActivity.
        BitmapUtils.cachedBitmap = BitmapUtils.captureViews(activity.editLayout, activity.stickerLayout);
        Intent i = new Intent(activity, FinalActivity.class);
        activity.startActivity(i);

        dialog.dismiss();
    }
}
