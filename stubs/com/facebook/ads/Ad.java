package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's Ad: only the members the adapter calls. No ad server
 * is reached.
 */
public interface Ad {

    void loadAd();

    void destroy();
}
