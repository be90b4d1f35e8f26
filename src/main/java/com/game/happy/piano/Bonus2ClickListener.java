package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to BONUS_2, then calls closeMenu on the game.
 */
final class Bonus2ClickListener implements View.OnClickListener {
    final MainGame game;

    Bonus2ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.BONUS_2;
        game.closeMenu();
    }
}
