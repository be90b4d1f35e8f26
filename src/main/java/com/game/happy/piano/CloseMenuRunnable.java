package com.game.happy.piano;

final class CloseMenuRunnable implements Runnable {
   final MainGame game;

   CloseMenuRunnable(MainGame game) {
      this.game = game;
   }

   @Override
   public final void run() {
      // Runs closeMenu on the game whenever posted.
      this.game.closeMenu();
   }
}
