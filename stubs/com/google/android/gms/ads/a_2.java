package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad listener: a() when an ad is loaded, b() when it is closed.
 * The stand-in ads never load, so nothing calls them.
 */
public class a_2 {
    public void a() {
    }

    public void b() {
    }
}
