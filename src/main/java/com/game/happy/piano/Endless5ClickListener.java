package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to ENDLESS_5, then calls closeMenu on the game.
 */
final class Endless5ClickListener implements View.OnClickListener {
    final MainGame game;

    Endless5ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.ENDLESS_5;
        game.closeMenu();
    }
}
