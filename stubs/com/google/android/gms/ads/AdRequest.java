package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdRequest: only the members the adapter calls. The request carries
 * nothing, as no ad server is reached.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
