package com.game.happy.piano;

final class UpdateRunnable implements Runnable {
   final MainGame game;

   UpdateRunnable(MainGame game) {
      this.game = game;
   }

   @Override
   public final void run() {
      // Runs closeMenu on the game whenever posted.
      this.game.closeMenu();
   }
}
