package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to BONUS_4, then calls closeMenu on the game.
 */
final class Bonus4ClickListener implements View.OnClickListener {
    final MainGame game;

    Bonus4ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.BONUS_4;
        game.closeMenu();
    }
}
