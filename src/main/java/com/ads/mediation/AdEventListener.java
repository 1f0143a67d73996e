package com.ads.mediation;

/**
 * 广告事件回调: callers override what they need; each method does nothing here.
 * placement is the unit id of the ad.
 *
 */
public class AdEventListener {

    /**
     * The adapters call these with no objects.
     */
    public void onOpened(AdNetwork network, AdType type, String placement, Object... objects) {
    }

    public void onClicked(AdNetwork network, AdType type, String placement, Object... objects) {
    }

    public void onClosed(AdNetwork network, AdType type, String placement, Object... objects) {
    }
}
