package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to TIMED_6, then calls closeMenu on the game.
 */
final class Timed6ClickListener implements View.OnClickListener {
    final MainGame game;

    Timed6ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.TIMED_6;
        game.closeMenu();
    }
}
