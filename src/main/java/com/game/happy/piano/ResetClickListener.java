package com.game.happy.piano;

import android.view.View;

/**
 * Calls rateApp on the game, then vibrateClick for the same game, in that order.
 */
final class ResetClickListener implements View.OnClickListener {
    final MainGame game;

    ResetClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        game.rateApp();
        game.vibrateClick();
    }
}
