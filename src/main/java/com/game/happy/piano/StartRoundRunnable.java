/*
 * Calls startRound on the game it was given, each time it is run.
 */
package com.game.happy.piano;

final class StartRoundRunnable implements Runnable {
    final MainGame game;

    StartRoundRunnable(MainGame game) {
        this.game = game;
    }

    @Override
    public final void run() {
        game.startRound();
    }
}
