/*
 * Click handler that sends the settings activity back, just as the device back button would.
 */
package com.game.happy.piano;

import android.view.View;

final class BackClickListener implements View.OnClickListener
{
  final SettingActivity activity;

  BackClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
