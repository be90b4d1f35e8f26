package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to ENDLESS_4, then calls closeMenu on the game.
 */
final class Endless4ClickListener implements View.OnClickListener {
    final MainGame game;

    Endless4ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.ENDLESS_4;
        game.closeMenu();
    }
}
