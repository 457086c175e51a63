/*
 * Handles a thumbnail tap in the creation list. Outside selection mode, it opens
 * CreationViewActivity with the folder path, item count and tapped position as extras. In
 * selection mode it toggles the item's selection instead, and any exception is only printed.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.content.Intent;
import android.view.View;

/**
 * Starts {@link CreationViewActivity} when a thumbnail is clicked,
 * or toggles its selection while in selection mode
 */

class ThumbnailClickListener implements View.OnClickListener {

    private final CreationActivity.ThumbnailAdapter adapter;
    private final CreationActivity.ThumbnailAdapter.ThumbnailHolder holder;

    ThumbnailClickListener(final CreationActivity.ThumbnailAdapter _adapter, final CreationActivity.ThumbnailAdapter.ThumbnailHolder _holder) {
        adapter = _adapter;
        holder = _holder;
    }

    @Override
    public void onClick(final View view) {
        try {
            // selectionMode is switched on by ThumbnailLongClickListener, so this branch runs once
            // a long press has started selecting.
            if (!adapter.activity.selectionMode) {
                Intent intent = new Intent(adapter.activity.getApplicationContext(), CreationViewActivity.class);
                intent.putExtra("filepath", adapter.activity.folderPath);
                intent.putExtra("size", adapter.items.size());
                // The holder's adapter position is sent; it can be -1 (RecyclerView.NO_POSITION)
                // if the holder is no longer bound to an item.
                intent.putExtra("position", holder.getAdapterPosition());
                adapter.activity.startActivity(intent);
            } else {
                // Here the position comes from the RecyclerView's view lookup, not from the
                // holder, which is used in the branch above.
                int pos = adapter.activity.thumbnailRecycler.getChildAdapterPosition(view);
                adapter.activity.toggleSelection(pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
