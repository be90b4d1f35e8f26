/*
 * Click listener for the relay mode button: each press goes to the held MainGame, which opens the
 * relay level panel and plays the click vibration.
 */
package com.game.happy.piano;

import android.view.View;

final class RelayModeClickListener implements View.OnClickListener {
    final MainGame game;

    RelayModeClickListener(MainGame game) {
        this.game = game;
    }

    /**
     * Calls showRelayLevels first, then vibrateClick.
     */
    @Override
    public final void onClick(View view) {
    	game.showRelayLevels();
        game.vibrateClick();
    }
}
