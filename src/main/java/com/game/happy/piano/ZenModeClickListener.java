/*
 * Click listener for the zen mode button: it asks the held MainGame to open the zen level panel,
 * then plays the click vibration.
 */
package com.game.happy.piano;

import android.view.View;

final class ZenModeClickListener implements View.OnClickListener
{
  final MainGame game;

  ZenModeClickListener(MainGame game)
  {
    this.game = game;
  }

  @Override
  public final void onClick(View view)
  {
    // Shows zen mode, then calls vibrateClick.
    this.game.showZenLevels();
    this.game.vibrateClick();
  }
}
