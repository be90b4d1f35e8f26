package com.game.happy.piano;

import android.view.View;

/**
 * Calls openSettings on the game, then vibrateClick for the same game, in that order.
 */
final class OptionSettingClickListener implements View.OnClickListener {
    final MainGame game;

    OptionSettingClickListener(MainGame mainGame) {
        this.game = mainGame;
    }

    @Override
    public final void onClick(View view) {
        game.openSettings();
        game.vibrateClick();
    }
}
