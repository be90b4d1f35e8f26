package com.game.happy.piano;

import android.view.View;

/**
 * Sets the shared static MainGame.mode to ENDLESS_3, then calls closeMenu on the game.
 */
final class Endless3ClickListener implements View.OnClickListener {
    final MainGame game;

    Endless3ClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        MainGame.mode = Levels.ENDLESS_3;
        game.closeMenu();
    }
}
