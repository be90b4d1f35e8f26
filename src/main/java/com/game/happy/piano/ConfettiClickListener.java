/*
 * Click listener for the confetti button that hands each press to the held MainGame's
 * burstConfetti and calls no vibration of its own.
 */
package com.game.happy.piano;

import android.view.View;

final class ConfettiClickListener implements View.OnClickListener {
   final MainGame game;

   ConfettiClickListener(MainGame game) {
      this.game = game;
   }

   @Override
   public final void onClick(View view) {
      // Passes the click straight to burstConfetti.
      this.game.burstConfetti();
   }
}
