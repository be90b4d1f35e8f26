package com.ssa.res;

import com.game.happy.piano.R;

/**
 * Stand-in for the helper library's string resources (no registry serves it); the texts are in
 * the app's res/values/strings.xml.
 */
public final class Strings {
    public static int share_app_title = R.string.share_app_title;
    public static int share_app_message = R.string.share_app_message;
}
