package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to ENDLESS_2, then calls closeMenu on the game.
 */
final class Endless2ClickListener implements View.OnClickListener {
    final MainGame game;

    Endless2ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.ENDLESS_2;
        game.closeMenu();
    }
}
