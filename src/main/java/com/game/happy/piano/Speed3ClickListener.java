package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to SPEED_3, then calls closeMenu on the game.
 */
final class Speed3ClickListener implements View.OnClickListener {
    final MainGame game;

    Speed3ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.SPEED_3;
        game.closeMenu();
    }
}
