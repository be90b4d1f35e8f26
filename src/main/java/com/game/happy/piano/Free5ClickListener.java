package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to FREE_5, then calls closeMenu on the game.
 */
final class Free5ClickListener implements View.OnClickListener {
    final MainGame game;

    Free5ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.FREE_5;
        game.closeMenu();
    }
}
