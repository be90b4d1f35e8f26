/*
 * Click listener for the arcade mode button: it asks the held MainGame to open the arcade level
 * panel, then plays the click vibration.
 */
package com.game.happy.piano;

import android.view.View;

final class ArcadeModeClickListener implements View.OnClickListener
{
  final MainGame game;

  ArcadeModeClickListener(MainGame game)
  {
    this.game = game;
  }

  @Override
  public final void onClick(View view)
  {
    // Shows arcade mode, then calls vibrateClick.
    this.game.showArcadeLevels();
    this.game.vibrateClick();
  }
}
