package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to FREE_7, then calls closeMenu on the game.
 */
final class Free7ClickListener implements View.OnClickListener {
    final MainGame game;

    Free7ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.FREE_7;
        game.closeMenu();
    }
}
