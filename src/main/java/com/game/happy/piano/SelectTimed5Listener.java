package com.game.happy.piano;

import android.view.View;

final class SelectTimed5Listener implements View.OnClickListener {
	final MainGame game;
	
	SelectTimed5Listener(MainGame game) {
		this.game = game;
	}

	/**
	 * The static mode must be set before closeMenu, which starts with the preset assigned here.
	 */
	@Override
	public final void onClick(View view) {
		MainGame.mode = Levels.TIMED_5;
		game.closeMenu();
	}
}
