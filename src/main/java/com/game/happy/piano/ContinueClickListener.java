package com.game.happy.piano;

import android.view.View;

final class ContinueClickListener implements View.OnClickListener {
	final MainGame game;
	
	ContinueClickListener(MainGame game) {
		this.game = game;
	}

	/**
	 * Chooses no preset, so MainGame.mode is left as it was before restoreModeSelection.
	 */
	@Override
	public final void onClick(View view) {
		game.restoreModeSelection();
	}
}
