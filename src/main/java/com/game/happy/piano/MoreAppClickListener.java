package com.game.happy.piano;

import android.view.View;

final class MoreAppClickListener implements View.OnClickListener
{
  final SettingActivity activity;

  MoreAppClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // Passes the click to openFreeApps, as MoreGameClickListener does.
    SettingActivity.openFreeApps(this.activity);
  }
}
