/*
 * Writes debug messages to the Android log under TAG, and drops them when logging is disabled or
 * the text is null or empty.
 */
package com.game.happy.piano;

import android.util.Log;

public final class Logger {
    public static boolean enabled = true;
    public static String TAG = "Picachu";

    public static void log(String text) {
        if (!enabled) {
            return;
        }
        if (text == null) {
            return;
        }

        if (text.length() < 1) {
            return;
        }

        Log.d(TAG, text);
    }
}
