package com.game.happy.piano.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Best scores by key ("kind-reward"), kept across restarts; 0 when none is stored.
 */
public final class ScoreStore {
    SharedPreferences prefs;

    public ScoreStore(Context context) {
        prefs = context.getSharedPreferences("scores", Context.MODE_PRIVATE);
    }

    public final int getBest(String key) {
        return prefs.getInt(key, 0);
    }

    public final void setBest(String key, int score) {
        prefs.edit().putInt(key, score).commit();
    }
}
