/*
 * Records a tapped grid cell as the chosen smiley in SmileyActivity and highlights it at once.
 */
package dice.lab.photoeditor.rathyatra.activity;

import android.view.View;
import android.widget.AdapterView;

import dice.lab.photoeditor.rathyatra.R;

class SmileyItemClickListener implements AdapterView.OnItemClickListener {
    final SmileyActivity activity;

    SmileyItemClickListener(SmileyActivity smileyActivity) {
        this.activity = smileyActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        this.activity.smileySelected = true;
        // The position refers to the array in the current adapter, which matches the activity's
        // category code.
        this.activity.selectedPosition = position;
        // The tapped view gets the highlight directly, because the adapter applies the selector
        // only when it next calls getView.
        view.setBackgroundResource(R.drawable.smiley_selector);
        this.activity.smileyGrid.setItemChecked(position, true);
    }
}
