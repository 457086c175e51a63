/*
 * Click handler for one entry of the frame list: each instance is made with a fixed list position
 * and, on click, sets that position as the activity's current frame index and asks the activity to
 * show that frame.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.view.View;

/**
 * Shows the frame at the clicked position
 */

class FrameClickListener implements View.OnClickListener {

    private final EditActivity.FrameAdapter adapter;
    private final int position;

    FrameClickListener(final EditActivity.FrameAdapter _adapter, final int _position) {
        adapter = _adapter;
        position = _position;
    }

    @Override
    public void onClick(final View view) {

        // position is fixed when the listener is made; it is kept as currentFrameIndex, then that
        // frame is shown.
        adapter.activity.currentFrameIndex = position;
        adapter.activity.showFrame(adapter.activity.currentFrameIndex);

    }
}
