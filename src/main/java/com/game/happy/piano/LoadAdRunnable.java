package com.game.happy.piano;

import com.google.android.gms.ads.AdRequest;

final class LoadAdRunnable implements Runnable {
   final MainGame game;

   LoadAdRunnable(MainGame game) {
      this.game = game;
   }

   @Override
   public final void run() {
      // Both branches load a new ad request; the else branch shows the loaded ad first.
      if (!MainGame.interstitialAd.isLoaded()) {
         MainGame.interstitialAd.loadAd(new AdRequest.Builder().build());
      } else {
         MainGame.interstitialAd.show();
         MainGame.interstitialAd.loadAd(new AdRequest.Builder().build());
      }

      // A new listener is attached on every run.
      MainGame.interstitialAd.setAdListener(new AdEventListener(this));
   }
}
