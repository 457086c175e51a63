/*
 * Binds AdsItem entries to grid cells, showing each app's icon loaded over the network and its
 * name. Rows are recycled through a ViewHolder kept in the row's tag, so the id lookups happen
 * only when a row is first inflated.
 */
package dice.lab.photoeditor.rathyatra.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import dice.lab.photoeditor.rathyatra.R;

import java.util.ArrayList;

public class AdsAdapter extends ArrayAdapter<AdsItem> {

    private int layoutResId;
    Context context;
    /**
     * The constructor replaces this list with the one it also hands to the base adapter, so
     * getView and the base count read the same entries.
     */
    ArrayList<AdsItem> items = new ArrayList<AdsItem>();


    public AdsAdapter(Context context, int layoutResId, ArrayList<AdsItem> items) {
        super(context, layoutResId, items);
        this.layoutResId = layoutResId;
        this.context = context;
        this.items = items;
    }


    @Override
    public View getView(int position, View row, ViewGroup parent) {
        ViewHolder holder;
        if (row == null) {
            // The cast needs the context to be an Activity; any other Context type throws
            // ClassCastException here.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);

            holder = new ViewHolder();
            holder.icon = (NetworkImageView) row.findViewById(R.id.appicon);
            holder.name = (TextView) row.findViewById(R.id.txt_grid_appname);
            // Selecting the name view lets a marquee ellipsize scroll, if the layout sets one.
            holder.name.setSelected(true);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        AdsItem item = items.get(position);

        // A single loader from the application object serves every cell, so its bitmap cache lets
        // recycled rows reuse icons that were already fetched.
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        holder.icon.setImageUrl(item.getIcon(),imageLoader);
        holder.name.setText(item.getName());


        return row;
    }

    private class ViewHolder {
        NetworkImageView icon;
        TextView name;
    }
}
