package com.game.happy.piano;

import android.view.View;

final class MoreGameClickListener implements View.OnClickListener
{
  final SettingActivity activity;

  MoreGameClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // Passes the click to openFreeApps, as MoreAppClickListener does.
    SettingActivity.openFreeApps(this.activity);
  }
}
