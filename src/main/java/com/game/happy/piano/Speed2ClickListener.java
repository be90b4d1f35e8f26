package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to SPEED_2, then calls closeMenu on the game.
 */
final class Speed2ClickListener implements View.OnClickListener {
    final MainGame game;

    Speed2ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.SPEED_2;
        game.closeMenu();
    }
}
