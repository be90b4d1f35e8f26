/*
 * Shows each ColorGroup of a caller-owned list as a row of five tinted swatches, with a tick when
 * the group is active. Each bind reads the group's fields directly, so callers change a group in
 * place and then call notifyDataSetChanged. Taps go through a ColorGroupClickListener, which
 * passes the row index to the ColorGroupSelectListener from setListener, if one is set.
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

public final class ColorGroupAdapter extends ArrayAdapter {

    ColorGroupSelectListener listener;
    LayoutInflater inflater;
    List groups;

    public ColorGroupAdapter(Context context, List groups) {
        // The -1 layout id is not used, because getView, getCount and getItem are all overridden.
        super(context, -1);

        inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    private ColorGroup getGroupAt(int index) {
        return (ColorGroup) (this.groups.get(index));
    }

    public final void setListener(ColorGroupSelectListener colorGroupSelectListener) {
        this.listener = colorGroupSelectListener;
    }

    @Override
    public final int getCount() {
        return this.groups.size();
    }

    @Override
    public final Object getItem(int position) {
        return getGroupAt(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }


    @Override
    public final View getView(int index, View view, ViewGroup parent) {
        ColorGroupViewHolder viewHolder = new ColorGroupViewHolder(this);

        // Recycled rows are reused, and their views are looked up again on every bind.
        if (view == null) {
            view = this.inflater.inflate(R.layout.group_color_item, parent, false);
        }

        ColorGroup group = this.getGroupAt(index);
        viewHolder.color0Image = (ImageView) view.findViewById(R.id.imageViewColor0);
        viewHolder.color1Image = (ImageView) view.findViewById(R.id.imageViewColor1);
        viewHolder.color2Image = (ImageView) view.findViewById(R.id.imageViewColor2);
        viewHolder.color3Image = (ImageView) view.findViewById(R.id.imageViewColor3);
        viewHolder.color4Image = (ImageView) view.findViewById(R.id.imageViewColor4);
        viewHolder.activeImage = (ImageView) view.findViewById(R.id.imageViewActive);

        // group.colors needs at least five entries, or get throws IndexOutOfBoundsException. Entry
        // i tints swatch i.
        viewHolder.color0Image.setColorFilter(((ColorEntry) group.colors.get(0)).color);
        viewHolder.color1Image.setColorFilter(((ColorEntry) group.colors.get(1)).color);
        viewHolder.color2Image.setColorFilter(((ColorEntry) group.colors.get(2)).color);
        viewHolder.color3Image.setColorFilter(((ColorEntry) group.colors.get(3)).color);
        viewHolder.color4Image.setColorFilter(((ColorEntry) group.colors.get(4)).color);

        // The tick follows the group's active flag, not the isDefault flags of its entries.
        if (group.active) {
            viewHolder.activeImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.activeImage.setVisibility(View.GONE);
        }

        view.setOnClickListener(new ColorGroupClickListener(this, index));

        return view;

    }
}
