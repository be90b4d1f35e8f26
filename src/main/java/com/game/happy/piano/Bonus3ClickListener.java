package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to BONUS_3, then calls closeMenu on the game.
 */
final class Bonus3ClickListener implements View.OnClickListener {
    final MainGame game;

    Bonus3ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.BONUS_3;
        game.closeMenu();
    }
}
