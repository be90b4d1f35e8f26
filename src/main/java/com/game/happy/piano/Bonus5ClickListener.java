package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to BONUS_5, then calls closeMenu on the game.
 */
final class Bonus5ClickListener implements View.OnClickListener {
    final MainGame game;

    Bonus5ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.BONUS_5;
        game.closeMenu();
    }
}
