package com.game.happy.piano;

import android.view.View;

final class VibrationToggleClickListener implements View.OnClickListener
{
  final SettingActivity activity;

  VibrationToggleClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // Flips notificationOn, then refreshes its label.
    this.activity.notificationOn = (!this.activity.notificationOn);
    this.activity.updateNotificationLabel();
  }
}
