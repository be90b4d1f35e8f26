/*
 * Each click advances the settings activity's vibrate index by one, then has it refresh its
 * vibrate label.
 */
package com.game.happy.piano;

import android.view.View;

final class VibrateClickListener implements View.OnClickListener
{
  final SettingActivity activity;

  VibrateClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.vibrateIndex++;
    this.activity.updateVibrateLabel();
  }
}
