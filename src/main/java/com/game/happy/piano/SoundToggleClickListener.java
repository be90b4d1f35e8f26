package com.game.happy.piano;

import android.view.View;

final class SoundToggleClickListener implements View.OnClickListener
{
  final SettingActivity activity;

  SoundToggleClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // Flips musicOn, then refreshes its label.
    this.activity.musicOn = (!this.activity.musicOn);
    this.activity.updateMusicLabel();
  }
}
