package com.game.happy.piano;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
    final MainGame game;

    MenuClickListener(MainGame game) {
        this.game = game;
    }

    /**
     * Calls showCrazy first, then resets the game through the static resetGame.
     */
    @Override
    public final void onClick(View view) {
        game.showCrazy();
        MainGame.resetGame(game);
    }
}
