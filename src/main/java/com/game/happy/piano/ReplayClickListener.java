package com.game.happy.piano;

import android.view.View;

final class ReplayClickListener implements View.OnClickListener
{
  final SettingActivity activity;

  ReplayClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // Passes the click to openFreeApps, as ResetClickListener2 does.
    SettingActivity.openFreeApps(this.activity);
  }
}
