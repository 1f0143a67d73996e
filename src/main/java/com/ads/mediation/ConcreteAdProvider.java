/*
 * Runs one waterfall per start call. The slots are copied and sorted by descending priority, then
 * a Waterfall walks them one unit id at a time, loading through the adapter for the slot's network
 * with itself as that adapter's callback. The field running marks the one live Waterfall; a new
 * start or stop replaces it, so later results from the older one are ignored or destroyed.
 */
package com.ads.mediation;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 瀑布流加载: tries the slots by priority, highest first, and each slot's unit ids in order,
 * through the slot network's adapter. The first ad that loads is reported; once every try has
 * failed, the last reason is.
 *
 */
class ConcreteAdProvider implements AdLoader.AdProvider {

    private Waterfall running = null;

    @Override
    public void start(Context context, List<AdWaterfall.AdSlot> slots, AdSize2 size, AdCallback callback) {
        // Sorting a copy leaves the caller's slot list in its own order.
        List<AdWaterfall.AdSlot> order = new ArrayList<>(slots);
        // A stable sort: slots of the same priority keep their order.
        Collections.sort(order, new Comparator<AdWaterfall.AdSlot>() {
            @Override
            public int compare(AdWaterfall.AdSlot a, AdWaterfall.AdSlot b) {
                // b before a gives descending order: priorities 1, 5, 3 are tried as 5, 3, 1.
                return Integer.compare(b.priority, a.priority);
            }
        });
        running = new Waterfall(context, order, size, callback);
        running.next();
    }

    /**
     * A result that comes after this is dropped, and its ad destroyed.
     */
    @Override
    public void stop() {
        running = null;
    }

    private class Waterfall extends AdCallback {
        private final Context context;
        private final List<AdWaterfall.AdSlot> slots;
        private final AdSize2 size;
        private final AdCallback callback;
        private int slot = 0;
        private int unit = 0;
        /**
         * Stays as given only if no unit is ever tried, so an empty waterfall still fails with a
         * reason.
         */
        private String reason = "no ad unit to load";

        Waterfall(Context context, List<AdWaterfall.AdSlot> slots, AdSize2 size, AdCallback callback) {
            this.context = context;
            this.slots = slots;
            this.size = size;
            this.callback = callback;
        }

        void next() {
            // With slots A{u1,u2} then B{u3}: u1 loads first; each failure calls next again,
            // giving u2, then slot B with unit reset, then u3, and after that the loop ends.
            while (slot < slots.size()) {
                AdWaterfall.AdSlot current = slots.get(slot);
                if (current.unitIds != null && unit < current.unitIds.length) {
                    String unitId = current.unitIds[unit++];
                    if (AdNetwork.ADMOB.equals(current.network)) {
                        AdFactory.load(context, current.type, size, unitId, this);
                    } else if (AdNetwork.FACEBOOK.equals(current.network)) {
                        FacebookAdLoader.load(context, current.type, size, unitId, this);
                    } else if (AdNetwork.MOPUB.equals(current.network)) {
                        ActivityTracker.load(context, current.type, size, unitId, this);
                    } else {
                        // Fails synchronously; onFailed recurses into next, and the return below
                        // ends this frame.
                        onFailed("unknown network " + current.network);
                    }
                    // One request at a time: the adapter's callback resumes the walk.
                    return;
                }
                slot++;
                unit = 0;
            }
            // Cleared before reporting so later results from this waterfall count as stale.
            running = null;
            callback.onFailed(reason);
        }

        @Override
        public void onLoaded(AdNetwork network, AdType type, Object ad, Object... extras) {
            // A result for a stopped or replaced waterfall is destroyed by its network's adapter.
            if (running != this) {
                if (AdNetwork.ADMOB.equals(network)) {
                    AdFactory.destroyAd(ad);
                } else if (AdNetwork.FACEBOOK.equals(network)) {
                    FacebookAdLoader.destroyAd(ad);
                } else if (AdNetwork.MOPUB.equals(network)) {
                    ActivityTracker.destroyAd(ad);
                }
                return;
            }
            running = null;
            callback.onLoaded(network, type, ad);
        }

        @Override
        public void onFailed(String error) {
            // A stale waterfall's failures stop it without trying further units.
            if (running == this) {
                reason = error;
                next();
            }
        }
    }
}
