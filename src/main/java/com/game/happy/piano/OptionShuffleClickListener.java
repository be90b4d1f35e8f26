package com.game.happy.piano;

import android.view.View;

final class OptionShuffleClickListener implements View.OnClickListener {
	final MainGame game;
	
	OptionShuffleClickListener(MainGame game) {
		this.game = game;
	}

	/**
	 * Chooses no preset itself: shuffleLevel picks a random one.
	 */
	@Override
	public final void onClick(View view) {
		game.shuffleLevel();
	}
}
