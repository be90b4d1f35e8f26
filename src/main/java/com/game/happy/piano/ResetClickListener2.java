package com.game.happy.piano;

import android.view.View;

final class ResetClickListener2 implements View.OnClickListener
{
  final SettingActivity activity;

  ResetClickListener2(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // Passes the click to openFreeApps, as ReplayClickListener does.
    SettingActivity.openFreeApps(this.activity);
  }
}
