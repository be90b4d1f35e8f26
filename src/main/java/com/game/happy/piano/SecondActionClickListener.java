package com.game.happy.piano;

import android.view.View;

final class SecondActionClickListener implements View.OnClickListener
{
  final MainGame game;

  SecondActionClickListener(MainGame game)
  {
    this.game = game;
  }

  @Override
  public final void onClick(View view)
  {
    // Shows arcade mode, then calls access$2700.
    this.game.showArcade();
    MainGame.access$2700(this.game);
  }
}
