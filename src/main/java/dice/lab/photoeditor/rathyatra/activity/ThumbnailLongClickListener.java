/*
 * Starts selection mode on a thumbnail long press. It sets selectionMode, replaces the create
 * button with the delete button and toggles the pressed thumbnail through the activity.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.view.View;

/**
 * Enters selection mode and selects a thumbnail when long clicked
 */

class ThumbnailLongClickListener implements View.OnLongClickListener {

    private final CreationActivity.ThumbnailAdapter adapter;

    ThumbnailLongClickListener(final CreationActivity.ThumbnailAdapter _adapter) {
        adapter = _adapter;
    }

    @Override
    public boolean onLongClick(final View view) {
        adapter.activity.selectionMode = true;
        adapter.activity.createButton.setVisibility(View.GONE);
        adapter.activity.deleteButton.setVisibility(View.VISIBLE);

        int pos = adapter.activity.thumbnailRecycler.getChildAdapterPosition(view);
        adapter.activity.toggleSelection(pos);
        // Returning true marks the long press as handled, so Android does not also deliver a click
        // to ThumbnailClickListener.
        return true;
    }
}
