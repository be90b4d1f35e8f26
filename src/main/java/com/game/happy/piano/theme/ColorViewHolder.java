/*
 * Holds the swatch and tick views of one color row for a single bind.
 */
package com.game.happy.piano.theme;

import android.widget.ImageView;

final class ColorViewHolder {

    ImageView colorImage;

    ImageView activeImage;
    final ColorAdapter adapter;

    ColorViewHolder(ColorAdapter colorAdapter) {
        this.adapter = colorAdapter;
    }
}
