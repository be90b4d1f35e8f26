package com.game.happy.piano.theme;

/**
 * Runnable that restarts the theme preview each time it runs.
 */
final class RestartTask implements Runnable {
    final ThemeActivity activity;

    RestartTask(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.restartGame();
    }
}
