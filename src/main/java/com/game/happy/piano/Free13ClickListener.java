/*
 * Level button for FREE_13: it stores that level in MainGame's static mode, where the game reads
 * it once closeMenu runs, and vibrates last.
 */
package com.game.happy.piano;

import android.view.View;

final class Free13ClickListener implements View.OnClickListener {
   final MainGame game;

   Free13ClickListener(MainGame game) {
      this.game = game;
   }

   @Override
   public final void onClick(View view) {
      // Sets the mode, then calls closeMenu, then vibrateClick.
      MainGame.mode = Levels.FREE_13;
      this.game.closeMenu();
      this.game.vibrateClick();
   }
}
