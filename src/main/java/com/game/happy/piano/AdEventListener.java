/*
 * Listens for interstitial ad events; when an ad is closed, it saves the current time in
 * milliseconds under LAST_AD_TIME in the game's preferences.
 */
package com.game.happy.piano;

import com.google.android.gms.ads.AdListener;

final class AdEventListener extends AdListener {
   final LoadAdRunnable loadAd;

   AdEventListener(LoadAdRunnable loadAd) {
      super();
      this.loadAd = loadAd;
   }

   @Override
   public final void onAdLoaded() {
      super.onAdLoaded();
   }

   @Override
   public final void onAdClosed() {
      super.onAdClosed();
      this.loadAd.game.prefs.putLong(com.ssa.lib.LibKeys.LAST_AD_TIME, System.currentTimeMillis());
   }
}
