/*
 * Wraps the app's default SharedPreferences for typed reads and writes. With a null context, both
 * the preferences and the editor stay null, so every getter returns its default, 0 for getLong,
 * and every put does nothing. Each put commits at once, one key per commit, and commit is
 * synchronous.
 */
package com.game.happy.piano;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class Prefs {
    public static String LANG_KEY = "SSA_LANG";
    public static String MAX_REACH_LEVEL_KEY = "KEY_MAX_REACH_LEVEL";
    public static String SOUND_STATE_KEY = "KEY_SOUND_STATE";
    public static String MUSIC_STATE_KEY = "KEY_MUSIC_STATE";
    /**
     * This holds the same key string as MUSIC_STATE_KEY, so both names read and write one stored
     * value.
     */
    public static String MUSIC_STATE_ALT_KEY = "KEY_MUSIC_STATE";
    SharedPreferences prefs;
    /**
     * One editor, created in the constructor, is reused by every put.
     */
    SharedPreferences.Editor editor;
    Context context;

    public Prefs(Context context) {
        if (context != null) {
            this.context = context;
            prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
            editor = prefs.edit();
        }
    }

    public final int getInt(String key, int def) {
        if (prefs != null) {
            return prefs.getInt(key, def);
        }
        return def;
    }

    /**
     * Returns a boxed Long, which is 0 when the key is not stored.
     */
    public final Long getLong(String key) {
        if (prefs != null) {
            return prefs.getLong(key, 0L);
        }
        return 0L;
    }

    public final boolean getBoolean(String key, boolean def) {
        if (prefs != null) {
            return prefs.getBoolean(key, def);
        }
        return def;
    }

    public final String getString(String key, String def) {
        if (prefs != null) {
            return prefs.getString(key, def);
        }
        return def;
    }

    public final void putLong(String key, long value) {
        if (editor != null) {
            editor.putLong(key, value);
            editor.commit();
        }
    }

    public final void putInt(String key, int state) {
        if (editor != null) {
            editor.putInt(key, state);
            editor.commit();
        }
    }

    public final void putBoolean(String key, boolean value) {
        if (editor != null) {
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    public final void putString(String key, String value) {
        if (editor != null) {
            editor.putString(key, value);
            editor.commit();
        }
    }
}
