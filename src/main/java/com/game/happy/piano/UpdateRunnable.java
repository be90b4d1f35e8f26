package com.game.happy.piano;

final class UpdateRunnable implements Runnable {
   final MainGame game;

   UpdateRunnable(MainGame game) {
      this.game = game;
   }

   @Override
   public final void run() {
      // Runs access$3600 on the game whenever posted.
      MainGame.access$3600(this.game);
   }
}
