package com.game.happy.piano;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
    final MainGame game;

    MenuClickListener(MainGame game) {
        this.game = game;
    }

    /**
     * Calls showCrazyLevels first, then resets the game through the static vibrateClick.
     */
    @Override
    public final void onClick(View view) {
        game.showCrazyLevels();
        game.vibrateClick();
    }
}
