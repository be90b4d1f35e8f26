package com.game.happy.piano;

import android.view.View;

final class LevelIncrementClickListener implements View.OnClickListener
{
  final SettingActivity activity;

  LevelIncrementClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // No bound is applied here; the label is refreshed after the increment.
    this.activity.soundIndex++;
    this.activity.updateSoundLabel();
  }
}
