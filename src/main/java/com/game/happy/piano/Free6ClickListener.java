package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to FREE_6, then calls closeMenu on the game.
 */
final class Free6ClickListener implements View.OnClickListener {
    final MainGame game;

    Free6ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.FREE_6;
        game.closeMenu();
    }
}
