package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad listener: onAdLoaded() when an ad is loaded, onAdClosed() when
 * it is closed. The stand-in ads never load, so nothing calls them.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
