package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad request, made by its Builder.
 */
public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
