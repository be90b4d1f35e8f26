package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to SPEED_1, then calls closeMenu on the game.
 */
final class Speed1ClickListener implements View.OnClickListener {
    final MainGame game;

    Speed1ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.SPEED_1;
        game.closeMenu();
    }
}
