package com.ads.mediation;

import android.view.View;
import android.view.ViewGroup;

/**
 * A loaded ad of one network, as the adapters hand it out: the SDK's ad (null once destroyed)
 * with its type and unit id. The SDK's listener, set at load time, reports the load once to the
 * callback through it, and later events to the listener that the show call brings.
 *
 */
class LoadedAd {
    final AdNetwork network;
    final AdType type;
    final String unitId;
    Object ad = null;
    AdEventListener listener = null;
    /**
     * Nulled after the first report, so the load result is reported only once.
     */
    private AdCallback callback;

    LoadedAd(AdNetwork network, AdType type, String unitId, AdCallback callback) {
        this.network = network;
        this.type = type;
        this.unitId = unitId;
        this.callback = callback;
    }

    // a banner refreshes itself: only its first load is reported
    void loaded() {
        if (callback != null) {
            // Cleared before the call so a re-entrant loaded() or failed() from the target reports
            // nothing.
            AdCallback target = callback;
            callback = null;
            target.onLoaded(network, type, this);
        }
    }

    /**
     * After a load is reported, a failure is ignored, and the other way round.
     */
    void failed(String reason) {
        if (callback != null) {
            AdCallback target = callback;
            callback = null;
            target.onFailed(reason);
        }
    }

    /**
     * Puts the ad's view into the container, in place of what is there, and reports it opened.
     */
    void showIn(ViewGroup container, View view) {
        // Clearing first also detaches the view if it already sat in this container.
        container.removeAllViews();
        // A view still in another parent has to leave it, or addView throws IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        opened();
    }

    void opened() {
        // Events before a show call has set the listener are dropped.
        if (listener != null) {
            listener.onOpened(network, type, unitId);
        }
    }

    void clicked() {
        if (listener != null) {
            listener.onClicked(network, type, unitId);
        }
    }

    void closed() {
        if (listener != null) {
            listener.onClosed(network, type, unitId);
        }
    }
}
