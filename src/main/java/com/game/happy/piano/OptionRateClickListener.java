package com.game.happy.piano;

import android.view.View;

/**
 * Calls rateApp on the game, then vibrateClick for the same game, in that order.
 */
final class OptionRateClickListener implements View.OnClickListener {
    final MainGame game;

    OptionRateClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        game.rateApp();
        game.vibrateClick();
    }
}
