package com.game.happy.piano;

import android.view.View;

final class SelectTier8Listener implements View.OnClickListener {
	final MainGame game;
	
	SelectTier8Listener(MainGame game) {
		this.game = game;
	}

	/**
	 * The static mode must be set before closeMenu, which starts with the preset assigned here.
	 */
	@Override
	public final void onClick(View view) {
		MainGame.mode = Levels.TIER_8;
		game.closeMenu();
	}
}
