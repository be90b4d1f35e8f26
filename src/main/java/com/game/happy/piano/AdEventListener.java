package com.game.happy.piano;

import com.google.android.gms.ads.a_2;

final class AdEventListener extends a_2 {
   final LoadAdRunnable loadAd;

   AdEventListener(LoadAdRunnable loadAd) {
      super();
      this.loadAd = loadAd;
   }

   @Override
   public final void a() {
      super.a();
   }

   @Override
   public final void b() {
      super.b();
      // Records the current time under LAST_AD_TIME.
      this.loadAd.game.prefs.putLong(com.ssa.lib.LibKeys.LAST_AD_TIME, System.currentTimeMillis());
   }
}
