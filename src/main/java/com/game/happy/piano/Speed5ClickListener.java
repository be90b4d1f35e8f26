package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to SPEED_5, then calls closeMenu on the game.
 */
final class Speed5ClickListener implements View.OnClickListener {
    final MainGame game;

    Speed5ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.SPEED_5;
        game.closeMenu();
    }
}
