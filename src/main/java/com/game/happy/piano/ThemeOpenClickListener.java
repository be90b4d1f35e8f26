/*
 * On click, starts the theme activity from the settings activity using an explicit intent naming
 * ThemeActivity. No extras are passed.
 */
package com.game.happy.piano;

import android.content.Intent;
import android.view.View;

import com.game.happy.piano.theme.ThemeActivity;

final class ThemeOpenClickListener implements View.OnClickListener
{
  final SettingActivity activity;

  ThemeOpenClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.activity, ThemeActivity.class);
    this.activity.startActivity(intent);
  }
}
