/*
 * Click handler for the settings activity that ignores every click; its onClick body is empty.
 */
package com.game.happy.piano;

import android.view.View;

final class NoOpDialogListener implements View.OnClickListener {
   final SettingActivity activity;

   NoOpDialogListener(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
   }
}
