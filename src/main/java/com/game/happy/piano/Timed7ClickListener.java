package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to TIMED_7, then calls closeMenu on the game.
 */
final class Timed7ClickListener implements View.OnClickListener {
    final MainGame game;

    Timed7ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.TIMED_7;
        game.closeMenu();
    }
}
