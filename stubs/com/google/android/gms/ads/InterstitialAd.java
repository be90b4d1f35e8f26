package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's full-screen ad: it never loads an ad and shows nothing.
 */
public final class InterstitialAd {

    public InterstitialAd(String adUnitId) {
    }

    /** Whether an ad is loaded: never. */
    public final boolean isLoaded() {
        return false;
    }

    /** Loads an ad for the request: nothing is loaded. */
    public final void loadAd(AdRequest request) {
    }

    /** Shows the loaded ad: there is none. */
    public final void show() {
    }

    /** Sets the ad listener, which is never called. */
    public final void setAdListener(AdListener listener) {
    }
}
