package com.ssa.lib;

/**
 * Stand-in for the helper library's preference keys (no registry serves it).
 */
public final class LibKeys {
    public static String LAST_AD_TIME = "KEY_LAST_AD_TIME";
}
