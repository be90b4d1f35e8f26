package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to BONUS_1, then calls closeMenu on the game.
 */
final class Bonus1ClickListener implements View.OnClickListener {
    final MainGame game;

    Bonus1ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.BONUS_1;
        game.closeMenu();
    }
}
