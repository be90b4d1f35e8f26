/*
 * Holds the five swatch views and the tick view of one group row for a single bind, plus the
 * adapter that created it.
 */
package com.game.happy.piano.theme;

import android.widget.ImageView;

final class ColorGroupViewHolder {

    ImageView color0Image;
    ImageView color1Image;
    ImageView color2Image;
    ImageView color3Image;
    ImageView color4Image;

    ImageView activeImage;
    final ColorGroupAdapter adapter;

    ColorGroupViewHolder(ColorGroupAdapter colorAdapter) {
        this.adapter = colorAdapter;
    }
}
