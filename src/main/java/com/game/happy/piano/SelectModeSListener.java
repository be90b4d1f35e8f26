package com.game.happy.piano;

import android.view.View;

final class SelectModeSListener implements View.OnClickListener {
   final MainGame game;

   SelectModeSListener(MainGame game) {
      this.game = game;
   }

   @Override
   public final void onClick(View view) {
      // Sets the mode, then calls access$3600, then access$2700.
      MainGame.mode = Levels.FREE_13;
      MainGame.access$3600(this.game);
      MainGame.access$2700(this.game);
   }
}
