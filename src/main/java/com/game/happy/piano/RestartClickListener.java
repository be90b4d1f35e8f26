package com.game.happy.piano;

import android.view.View;

final class RestartClickListener implements View.OnClickListener {
    final MainGame game;

    RestartClickListener(MainGame game) {
        this.game = game;
    }

    /**
     * Calls showRelayLevels first, then resets the game through the static vibrateClick.
     */
    @Override
    public final void onClick(View view) {
    	game.showRelayLevels();
        game.vibrateClick();
    }
}
