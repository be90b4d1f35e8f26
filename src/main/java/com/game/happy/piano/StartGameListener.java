package com.game.happy.piano;

import android.view.View;

final class StartGameListener implements View.OnClickListener {
   final MainGame game;

   StartGameListener(MainGame game) {
      this.game = game;
   }

   @Override
   public final void onClick(View view) {
      // access$2900 runs before access$2700.
      MainGame.access$2900(this.game);
      MainGame.access$2700(this.game);
   }
}
