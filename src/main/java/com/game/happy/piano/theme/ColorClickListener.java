/*
 * Click handler for one ColorAdapter row. It reads the adapter's listener when the click happens
 * and does nothing if none is set.
 */
package com.game.happy.piano.theme;

import android.view.View;

final class ColorClickListener implements View.OnClickListener {

   final ColorAdapter adapter;
   private final int position;

   ColorClickListener(ColorAdapter colorAdapter, int position) {
      this.adapter = colorAdapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      if (this.adapter.listener != null) {
         this.adapter.listener.onColorClick(position);
      }
   }
   }
