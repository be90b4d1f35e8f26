package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to FREE_2, then calls closeMenu on the game.
 */
final class Free2ClickListener implements View.OnClickListener {
    final MainGame game;

    Free2ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.FREE_2;
        game.closeMenu();
    }
}
