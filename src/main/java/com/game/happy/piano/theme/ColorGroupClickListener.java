/*
 * Click handler bound to one group row. It reads the adapter's listener when the click happens,
 * passes it the row index, and does nothing if none is set.
 */
package com.game.happy.piano.theme;

import android.view.View;

final class ColorGroupClickListener implements View.OnClickListener {

    final ColorGroupAdapter adapter;
    private final int position;

    ColorGroupClickListener(ColorGroupAdapter colorGroupAdapter, int position) {
        this.adapter = colorGroupAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onGroupClick(position);
        }
    }
}
