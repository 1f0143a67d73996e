package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdListener: only the callbacks the adapter overrides. Each does nothing
 * here.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
