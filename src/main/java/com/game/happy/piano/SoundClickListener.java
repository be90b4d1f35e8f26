/*
 * Each click advances the settings activity's sound index by one, then has it refresh its sound
 * label.
 */
package com.game.happy.piano;

import android.view.View;

final class SoundClickListener implements View.OnClickListener
{
  final SettingActivity activity;

  SoundClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.soundIndex++;
    this.activity.updateSoundLabel();
  }
}
