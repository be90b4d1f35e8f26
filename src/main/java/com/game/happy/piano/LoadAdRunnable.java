package com.game.happy.piano;

import com.google.android.gms.ads.c_2;

final class LoadAdRunnable implements Runnable {
   final MainGame game;

   LoadAdRunnable(MainGame game) {
      this.game = game;
   }

   @Override
   public final void run() {
      // Both branches load a new c_2 request; the else branch calls b() first.
      if (!MainGame.interstitialAd.a()) {
         MainGame.interstitialAd.a((new c_2()).a());
      } else {
         MainGame.interstitialAd.b();
         MainGame.interstitialAd.a((new c_2()).a());
      }

      // A new listener is attached on every run.
      MainGame.interstitialAd.a(new AdEventListener(this));
   }
}
