package com.game.happy.piano;

/**
 * Runnable that calls startRound on the held game each time it runs.
 */
final class GameTickTask implements Runnable {
    final MainGame game;

    GameTickTask(MainGame game) {
        this.game = game;
    }

    @Override
    public final void run() {
        game.startRound();
    }
}
