package com.game.happy.piano;

import android.view.View;

final class ReloadGameListener implements View.OnClickListener {
   final MainGame game;

   ReloadGameListener(MainGame game) {
      this.game = game;
   }

   @Override
   public final void onClick(View view) {
      // Passes the click straight to showUi.
      this.game.showUi();
   }
}
