package com.game.happy.piano;

import android.view.View;

final class RestartClickListener implements View.OnClickListener {
    final MainGame game;

    RestartClickListener(MainGame game) {
        this.game = game;
    }

    /**
     * Calls showRelay first, then resets the game through the static resetGame.
     */
    @Override
    public final void onClick(View view) {
    	game.showRelay();
        MainGame.resetGame(game);
    }
}
