package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to ENDLESS_1, then calls closeMenu on the game.
 */
final class Endless1ClickListener implements View.OnClickListener {
    final MainGame game;

    Endless1ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.ENDLESS_1;
        game.closeMenu();
    }
}
