/*
 * Click listener for the bomb mode button: it asks the held MainGame to open the bomb level panel,
 * then plays the click vibration.
 */
package com.game.happy.piano;

import android.view.View;

final class BombModeClickListener implements View.OnClickListener
{
  final MainGame game;

  BombModeClickListener(MainGame game)
  {
    this.game = game;
  }

  @Override
  public final void onClick(View view)
  {
    // Shows bomb mode, then calls vibrateClick.
    this.game.showBombLevels();
    this.game.vibrateClick();
  }
}
