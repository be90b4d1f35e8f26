/*
 * Click listener for the crazy mode button: each press goes to the held MainGame, which opens the
 * crazy level panel and plays the click vibration.
 */
package com.game.happy.piano;

import android.view.View;

final class CrazyModeClickListener implements View.OnClickListener {
    final MainGame game;

    CrazyModeClickListener(MainGame game) {
        this.game = game;
    }

    /**
     * Calls showCrazyLevels first, then vibrateClick.
     */
    @Override
    public final void onClick(View view) {
        game.showCrazyLevels();
        game.vibrateClick();
    }
}
