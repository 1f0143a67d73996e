/*
 * Holds one ad configuration built through WaterfallBuilder: the ad types, the networks, a single
 * size and a list of slots. Each slot names a network, type, size, priority and its unit ids.
 */
package com.ads.mediation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 广告瀑布流配置: ad types, networks, one size and the slots to try
 *
 */
public class AdWaterfall {

    private List<AdType> types = new ArrayList<>();
    private List<AdNetwork> networks = new ArrayList<>();
    /**
     * The getters return these lists themselves, so a caller's change to them changes the
     * waterfall.
     */
    private List<AdSlot> slots = new ArrayList<>();
    private AdSize2 size = null;

    /**
     * Private, so instances come only from WaterfallBuilder.
     */
    private AdWaterfall() {

    }

    public List<AdType> getTypes() {
        return types;
    }

    public List<AdNetwork> getNetworks() {
        return networks;
    }

    public List<AdSlot> getSlots() {
        return slots;
    }

    public AdSize2 getSize() {
        return size;
    }

    /**
     * 广告单元: one network's unit ids of a type and size, tried in order of priority
     */
    public static class AdSlot {
        public AdNetwork network;
        public AdType type;
        public AdSize2 size;
        public int priority;
        public String[] unitIds;
    }

    /**
     * Builder模式
     *
     */
    public static class WaterfallBuilder {
        /**
         * Each builder fills one instance and build returns that same instance, so further setter
         * calls change a waterfall already built.
         */
        private AdWaterfall waterfall = new AdWaterfall();

        public WaterfallBuilder setTypes(AdType... types) {
            // Copied into a new list, so later writes to the caller's array do not reach the
            // waterfall.
            waterfall.types = new ArrayList<>(Arrays.asList(types));
            return this;
        }

        public WaterfallBuilder setNetworks(AdNetwork... networks) {
            waterfall.networks = new ArrayList<>(Arrays.asList(networks));
            return this;
        }

        public WaterfallBuilder setSize(AdSize2 size) {
            waterfall.size = size;
            return this;
        }

        public WaterfallBuilder addSlot(AdNetwork network, AdType type, AdSize2 size, int priority, String... unitIds) {
            AdSlot slot = new AdSlot();
            slot.network = network;
            slot.type = type;
            slot.size = size;
            slot.priority = priority;
            // The varargs array is kept as given, not copied; zero unit ids give an empty array,
            // which the provider skips.
            slot.unitIds = unitIds;
            waterfall.slots.add(slot);
            return this;
        }

        public AdWaterfall build() {
            return waterfall;
        }
    }
}
