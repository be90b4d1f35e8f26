/*
 * Shows the ColorEntry objects of a caller-owned list as rows, one tinted swatch per entry, with a
 * tick wherever isDefault is set. Taps go through a ColorClickListener made for each row, which
 * passes the row index to the ColorSelectListener given to setListener.
 */
package com.game.happy.piano.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.game.happy.piano.ColorEntry;
import com.game.happy.piano.R;

import java.util.List;

public final class ColorAdapter extends ArrayAdapter {

    ColorSelectListener listener;
    LayoutInflater inflater;
    List colors;

    public ColorAdapter(Context context, List colors) {
        // The -1 layout id is not used, because getView inflates its own layout and getCount and
        // getItem read colors instead of the ArrayAdapter's own storage.
        super(context, -1);

        inflater = LayoutInflater.from(context);
        this.colors = colors;
    }

    private ColorEntry getColorAt(int index) {
        return (ColorEntry) (this.colors.get(index));
    }

    public final void setListener(ColorSelectListener colorSelectListener) {
        this.listener = colorSelectListener;
    }

    @Override
    public final int getCount() {
        return this.colors.size();
    }

    @Override
    public final Object getItem(int position) {
        return getColorAt(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }


    @Override
    public final View getView(int index, View view, ViewGroup parent) {
        ColorViewHolder viewHolder = new ColorViewHolder(this);

        // A recycled row is reused. Each bind still looks up its views and resets the tint, the
        // tick and the click listener.
        if (view == null) {
            view = this.inflater.inflate(R.layout.orion_filter_item, parent, false);
        }

        ColorEntry color = this.getColorAt(index);
        viewHolder.colorImage = (ImageView) view.findViewById(R.id.imageViewColor);
        viewHolder.activeImage = (ImageView) view.findViewById(R.id.imageViewActive);

        viewHolder.colorImage.setColorFilter(color.color);

        if (color.isDefault) {
            viewHolder.activeImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.activeImage.setVisibility(View.GONE);
        }

        // The listener holds this row's index, so a recycled view gets a fresh one on each bind.
        view.setOnClickListener(new ColorClickListener(this, index));

        return view;

    }
}
