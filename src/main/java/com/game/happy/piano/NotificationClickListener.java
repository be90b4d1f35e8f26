/*
 * Toggle for the notification setting of the held SettingActivity: each click inverts
 * notificationOn on the activity itself and then has the activity update the label that shows it.
 */
package com.game.happy.piano;

import android.view.View;

final class NotificationClickListener implements View.OnClickListener
{
  final SettingActivity activity;

  NotificationClickListener(SettingActivity activity)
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
