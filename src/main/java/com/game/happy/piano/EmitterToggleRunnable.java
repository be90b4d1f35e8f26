package com.game.happy.piano;

final class EmitterToggleRunnable implements Runnable {
   final MainGame game;
   private final boolean enabled;

   EmitterToggleRunnable(MainGame game, boolean enabled) {
      this.game = game;
      this.enabled = enabled;
   }

   @Override
   public final void run() {
      // Does nothing unless both emitters exist.
      if (this.game.confettiLeft != null && this.game.confettiRight != null) {
         if (this.enabled) {
            // The left emitter starts from the top-right view and the right one from the top-left.
            this.game.confettiLeft.start(this.game.findViewById(R.id.emiter_top_right));
            this.game.confettiRight.start(this.game.findViewById(R.id.emiter_top_left));
         } else {
            // Both emitters are paused before reset.
            this.game.confettiRight.pause();
            this.game.confettiLeft.pause();
            this.game.confettiRight.reset();
            this.game.confettiLeft.reset();
         }

      }
   }
}
