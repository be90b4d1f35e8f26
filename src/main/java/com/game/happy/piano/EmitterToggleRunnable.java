/*
 * Starts or stops the game's two confetti emitters, depending on the flag given at construction;
 * it does nothing unless both emitters exist.
 */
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
      if (this.game.confettiLeft != null && this.game.confettiRight != null) {
         if (this.enabled) {
            // The left emitter bursts from the top-right anchor view and the right emitter from
            // the top-left one.
            this.game.confettiLeft.burstFrom(this.game.findViewById(R.id.emiter_top_right));
            this.game.confettiRight.burstFrom(this.game.findViewById(R.id.emiter_top_left));
         } else {
            // Both emitters are stopped before they are cancelled.
            this.game.confettiRight.stop();
            this.game.confettiLeft.stop();
            this.game.confettiRight.cancel();
            this.game.confettiLeft.cancel();
         }

      }
   }
}
