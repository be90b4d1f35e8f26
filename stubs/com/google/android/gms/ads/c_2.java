package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request builder; a() builds the request.
 */
public final class c_2 {
    public final c_2 a() {
        return this;
    }
}
