package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to FREE_4, then calls closeMenu on the game.
 */
final class Free4ClickListener implements View.OnClickListener {
    final MainGame game;

    Free4ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.FREE_4;
        game.closeMenu();
    }
}
