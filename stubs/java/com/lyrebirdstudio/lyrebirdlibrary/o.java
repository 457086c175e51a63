package com.lyrebirdstudio.lyrebirdlibrary;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the lyrebird library's effect list adapter (obfuscated class o): one row per effect
 * name; a tap reports the effect's index to the listener and its position to the progress listener.
 */
public class o extends RecyclerView.Adapter<o.Row> {

    /** Receives the index of the tapped effect. */
    public interface a_2 {
        void a(int effect);
    }

    /** Receives the position of the tapped row. */
    public interface b_2 {
        void a(int position);
    }

    private final String[] names;
    private final a_2 listener;
    private final int textColorRes, selectedColorRes, itemWidth;
    private b_2 progressListener;
    private int selected = -1;

    /** The last flag is a library option the editor passes as false; it changes nothing here. */
    public o(String[] names, a_2 listener, int textColorRes, int selectedColorRes, int itemWidth, boolean flag) {
        this.names = names;
        this.listener = listener;
        this.textColorRes = textColorRes;
        this.selectedColorRes = selectedColorRes;
        this.itemWidth = itemWidth;
    }

    public void a(b_2 progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        text.setGravity(Gravity.CENTER);
        text.setTextColor(ContextCompat.getColor(parent.getContext(), textColorRes));
        return new Row(text);
    }

    @Override
    public void onBindViewHolder(final Row row, int position) {
        TextView text = (TextView) row.itemView;
        text.setText(names[position]);
        // The selected row is tinted with a quarter of its color.
        text.setBackgroundColor(position == selected
                ? ContextCompat.getColor(text.getContext(), selectedColorRes) & 0x40FFFFFF : 0);
        text.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                selected = row.getAdapterPosition();
                notifyDataSetChanged();
                listener.a(selected);
                if (progressListener != null) {
                    progressListener.a(selected);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public static class Row extends RecyclerView.ViewHolder {
        Row(TextView itemView) {
            super(itemView);
        }
    }
}
