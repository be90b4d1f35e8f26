package com.game.happy.piano;

import android.view.View;

final class Free12ClickListener implements View.OnClickListener {
   final MainGame game;

   Free12ClickListener(MainGame game) {
      this.game = game;
   }

   @Override
   public final void onClick(View view) {
      // The mode must be set before closeMenu runs.
      MainGame.mode = Levels.FREE_12;
      this.game.closeMenu();
   }
}
