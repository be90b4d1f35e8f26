package com.ssa.lib;

/**
 * Stand-in for the helper library's file name prefixes (no registry serves it): none.
 */
public final class LibConfig {
    public static String onlinePrefix = "";
    public static String basePrefix = "";
    public static String popupPrefix = "";
}
