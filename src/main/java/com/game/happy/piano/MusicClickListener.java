/*
 * Toggle for the music setting of the held SettingActivity: each click inverts musicOn on the
 * activity and has it redraw the matching label.
 */
package com.game.happy.piano;

import android.view.View;

final class MusicClickListener implements View.OnClickListener
{
  final SettingActivity activity;

  MusicClickListener(SettingActivity activity)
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
