package com.ads.mediation;

/**
 * 广告加载回调: callers override what they need; each method does nothing here
 *
 */
public class AdCallback {

    /**
     * ad is the adapter's LoadedAd; the waterfall forwards no extras.
     */
    public void onLoaded(AdNetwork network, AdType type, Object ad, Object... extras) {
    }

    public void onFailed(String reason) {
    }
}
