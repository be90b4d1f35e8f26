package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to SPEED_4, then calls closeMenu on the game.
 */
final class Speed4ClickListener implements View.OnClickListener {
    final MainGame game;

    Speed4ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.SPEED_4;
        game.closeMenu();
    }
}
