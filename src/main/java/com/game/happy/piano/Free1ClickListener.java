package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to FREE_1, then calls closeMenu on the game.
 */
final class Free1ClickListener implements View.OnClickListener {
    final MainGame game;

    Free1ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.FREE_1;
        game.closeMenu();
    }
}
