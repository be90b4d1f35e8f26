/*
 * Holds mutable static settings read elsewhere in the app: sound and debug flags, ad frequency and
 * delay values, ad unit and Parse identifiers, and the names of remote and local config files.
 */
package com.game.happy.piano;

import com.ssa.lib.LibConfig;

public final class Config {

    public static boolean soundEnabled = true;
    public static boolean debugMode = false;

    public static int bannerInterval = 2;
    public static int interstitialInterval = 2;
    public static int popupInterval = 2;


    public static int interstitialDelayMs = 60000;
    public static int bannerDelayMs = 20000;

    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String parseAppId = "YOUR_PARSE_APPLICATION_ID";
    public static String parseClientKey = "YOUR_PARSE_CLIENT_KEY";

    /**
     * These names are concatenated once, when the class is initialized, so changing a LibConfig
     * prefix afterwards does not change the stored value.
     */
    public static String onlineConfigFile = LibConfig.onlinePrefix + "picachuonet.xml";
    public static String seaConfigFile = "picachuSea.xml";
    public static String interGameConfigFile = "inter_game.xml";
    public static String mdataFile = LibConfig.basePrefix + "mdata_2.xml";
    public static String popupAdsFile = LibConfig.basePrefix + LibConfig.popupPrefix + "popup_ads_game.xml";
}
