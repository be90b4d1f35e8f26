/*
 * On click, passes the settings activity's context and package name to AppUtils.rateApp to rate
 * this app.
 */
package com.game.happy.piano;

import android.view.View;

import com.ssa.lib.AppUtils;

final class RateAppClickListener implements View.OnClickListener
{
  final SettingActivity activity;

  RateAppClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    AppUtils.rateApp(this.activity.context, activity.getPackageName());
  }
}
