/*
 * Menu option that asks the held MainGame to open its more-games screen and then plays the click
 * vibration, in that order.
 */
package com.game.happy.piano;

import android.view.View;

final class OptionMoreGameClickListener implements View.OnClickListener {
   final MainGame game;

   OptionMoreGameClickListener(MainGame game) {
      this.game = game;
   }

   @Override
   public final void onClick(View view) {
      // openMoreGames runs before vibrateClick.
      this.game.openMoreGames();
      this.game.vibrateClick();
   }
}
