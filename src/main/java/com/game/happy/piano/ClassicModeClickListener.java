/*
 * Click listener for the classic mode button: it asks the held MainGame to open the classic level
 * panel, then plays the click vibration.
 */
package com.game.happy.piano;

import android.view.View;

final class ClassicModeClickListener implements View.OnClickListener
{
  final MainGame game;

  ClassicModeClickListener(MainGame game)
  {
    this.game = game;
  }

  @Override
  public final void onClick(View view)
  {
    // Shows classic mode, then calls vibrateClick.
    this.game.showClassicLevels();
    this.game.vibrateClick();
  }
}
