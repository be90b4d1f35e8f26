package com.game.happy.piano;

import android.view.View;

/**
 * Calls openSettings on the game, then vibrateClick for the same game, in that order.
 */
final class OpenAppClickListener implements View.OnClickListener {
    final MainGame game;

    OpenAppClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        game.openSettings();
        game.vibrateClick();
    }
}
