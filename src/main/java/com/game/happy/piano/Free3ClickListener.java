package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to FREE_3, then calls closeMenu on the game.
 */
final class Free3ClickListener implements View.OnClickListener {
    final MainGame game;

    Free3ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.FREE_3;
        game.closeMenu();
    }
}
