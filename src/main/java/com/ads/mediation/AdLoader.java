/*
 * Builds an ad loader for a named placement by merging a waterfall read from remote config, an
 * optional fallback waterfall set in code and a global default slot list, then loads, shows,
 * checks and releases one ad through it. AdLoaderBuilder.build checks the placement's enable flag,
 * parses the remote keys into a primary AdWaterfall, and buildConfig resolves types, size,
 * networks and slots, trying primary first and fallback second, then filters the slots into a new
 * waterfall. The AdLoader passes those slots to a provider in load, and the callback records the
 * winning network, type and ad object. show, isReady and release then dispatch on that recorded
 * network, and load calls release first, so a loader holds at most one ad.
 */
package com.ads.mediation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告加载器
 *
 */
public class AdLoader {

    /**
     * Set by the load callback; network decides which helper show, isReady and release call.
     */
    private AdNetwork network;
    private AdType adType;
    /**
     * Taken from the built waterfall at construction and passed to the provider and to the show
     * helpers.
     */
    private AdSize2 adSize;
    /**
     * Null until onLoaded fires and again after release; show and isReady return early while it is
     * null.
     */
    private Object loadedAd = null;
    private AdWaterfall config = null;
    /**
     * Created on the first load and reused by later loads; release stops it.
     */
    private AdProvider provider = null;

    private AdLoader() {

    }

    /**
     * config must be non-null; build only calls this with the non-null result of buildConfig.
     */
    private AdLoader(AdWaterfall config) {
        this.config = config;
        adSize = this.config.getSize();
    }

    /**
     * Builder模式
     *
     */
    public static class AdLoaderBuilder {
        /**
         * primaryConfig is replaced on every build by the waterfall parsed from remote config;
         * fallbackConfig comes only from setFallbackConfig.
         */
        private AdWaterfall primaryConfig = null;
        private AdWaterfall fallbackConfig = null;
        private String placement = null;

        /**
         * 合并远程配置、代码配置与默认广告单元
         * 广告类型或尺寸冲突、或没有可用的广告单元时返回null
         */
        private AdWaterfall buildConfig() {
            // A null or empty type list means nothing can be loaded, so no waterfall is built.
            List<AdType> adTypes = resolveAdTypes();
            if (adTypes == null || adTypes.isEmpty()) {
                return null;
            }

            AdSize2 adSize2 = resolveAdSize();
            // Banner or native cannot be mixed with interstitial and needs a non-fullscreen size:
            // [BANNER, INTERSTITIAL] returns null, and [BANNER] with FULLSCREEN returns null.
            // Interstitial without banner or native forces FULLSCREEN, while rewarded video alone
            // keeps whatever size was resolved, even null.
            if (adTypes.contains(AdType.BANNER) || adTypes.contains(AdType.NATIVE)) {
                if (adTypes.contains(AdType.INTERSTITIAL)) {
                    return null;
                }
                if (adSize2 == null || adSize2 == AdSize2.FULLSCREEN) {
                    return null;
                }
            } else if (adTypes.contains(AdType.INTERSTITIAL)) {
                adSize2 = AdSize2.FULLSCREEN;
            }

            AdWaterfall.WaterfallBuilder builder = new AdWaterfall.WaterfallBuilder();
            builder.setTypes(adTypes.toArray(new AdType[0]));
            builder.setSize(adSize2);

            // A null or empty network list means slots are not filtered by network.
            List<AdNetwork> networks = resolveNetworks();
            List<AdWaterfall.AdSlot> slots = resolveUnits();
            if (slots == null) {
                return null;
            }
            boolean empty = true;
            // A slot is kept only if its type is among adTypes and, when networks are listed, its
            // network is among them. For example, with types [BANNER] and size SMALL, a BANNER
            // MEDIUM slot and an INTERSTITIAL slot are both skipped.
            for (AdWaterfall.AdSlot unit : slots) {
                boolean skip = false;
                if (!adTypes.contains(unit.type)) {
                    skip = true;
                }
                if (networks != null && !networks.isEmpty()) {
                    if (!networks.contains(unit.network)) {
                        skip = true;
                    }
                }
                // Size must match only for banner and native; fullscreen types keep their slot
                // size whatever adSize2 is, even none.
                if (adSize2 != unit.size && (AdType.BANNER.equals(unit.type) || AdType.NATIVE.equals(unit.type))) {
                    skip = true;
                }
                if (!skip) {
                    empty = false;
                    builder.addSlot(unit.network, unit.type, unit.size, unit.priority, unit.unitIds);
                }
            }
            // No slot survived the filters, so build will return no loader.
            if (empty) {
                return null;
            }

            return builder.build();
        }

        /**
         * 解析广告类型
         */
        private List<AdType> resolveAdTypes() {
            // Returns the primary types when non-empty, else the fallback's list as it is, so the
            // result can still be null or empty; buildConfig rejects both. resolveAdSize and
            // resolveNetworks follow the same primary-then-fallback order.
            List<AdType> result = null;
            {
                if (primaryConfig != null) {
                    result = primaryConfig.getTypes();
                }
                if (result != null && !result.isEmpty()) {
                    return result;
                }
            }
            {
                if (fallbackConfig != null) {
                    result = fallbackConfig.getTypes();
                }
                if (result != null && !result.isEmpty()) {
                    return result;
                }
            }
            return result;
        }

        /**
         * 解析广告尺寸
         */
        private AdSize2 resolveAdSize() {
            AdSize2 result = null;
            {
                if (primaryConfig != null) {
                    result = primaryConfig.getSize();
                }
                // Only null counts as missing here, since a size has no empty state.
                if (result != null) {
                    return result;
                }
            }
            {
                if (fallbackConfig != null) {
                    result = fallbackConfig.getSize();
                }
                if (result != null) {
                    return result;
                }
            }
            return result;
        }

        /**
         * 解析广告渠道
         */
        private List<AdNetwork> resolveNetworks() {
            List<AdNetwork> result = null;
            {
                if (primaryConfig != null) {
                    result = primaryConfig.getNetworks();
                }
                if (result != null && !result.isEmpty()) {
                    return result;
                }
            }
            {
                if (fallbackConfig != null) {
                    result = fallbackConfig.getNetworks();
                }
                if (result != null && !result.isEmpty()) {
                    return result;
                }
            }
            return result;
        }

        /**
         * 解析广告单元
         */
        private List<AdWaterfall.AdSlot> resolveUnits() {
            List<AdWaterfall.AdSlot> result = null;
            {
                if (primaryConfig != null) {
                    result = primaryConfig.getSlots();
                }
                if (result != null && !result.isEmpty()) {
                    return result;
                }
            }
            {
                if (fallbackConfig != null) {
                    result = fallbackConfig.getSlots();
                }
                if (result != null && !result.isEmpty()) {
                    return result;
                }
            }
            {
                // Last source is the global list from AdManager2, returned even if null or empty;
                // buildConfig then yields null.
                result = AdManager2.getConfigs();
                if (result != null && !result.isEmpty()) {
                    return result;
                }
            }
            return result;
        }

        /**
         * 初始化远程配置
         */
        private AdWaterfall loadRemoteConfig() {
            // Without a placement no remote keys can be formed, so there is no primary config.
            if (TextUtils.isEmpty(placement)) {
                return null;
            }
            // Each of the four remote reads has its own try, so a missing or malformed value drops
            // only that part, and the builder still gets whatever was set.
            AdWaterfall.WaterfallBuilder builder = new AdWaterfall.WaterfallBuilder();
            List<AdNetwork> networks = new ArrayList<>();
            try {
                // Key is the placement, an underscore and a decrypted suffix; the same suffixes
                // are reused as field names in the slot objects below.
                String key = placement + "_" + AesCrypto.decrypt("BvpTc8vTGAv7knTw45nm4w");
                String value = RemoteConfig.getInstance().getString(key);
                JSONArray array = new JSONArray(value);
                for (int i = 0; i < array.length(); i++) {
                    // Entries that are not strings or do not parse to a network are skipped.
                    String network = array.optString(i, null);
                    AdNetwork target = AdNetwork.parse(network);
                    if (target != null) {
                        networks.add(target);
                    }
                }
                // Networks are set only when at least one parsed, so an empty list lets
                // resolveNetworks move on to the fallback.
                if (!networks.isEmpty()) {
                    builder.setNetworks(networks.toArray(new AdNetwork[0]));
                }
            } catch (Throwable t) {
            }

            List<AdType> adTypes = new ArrayList<>();
            try {
                String key = placement + "_" + AesCrypto.decrypt("tCliCz+QFYzvr9qSAmTt9A");
                String value = RemoteConfig.getInstance().getString(key);
                JSONArray array = new JSONArray(value);
                for (int i = 0; i < array.length(); i++) {
                    String adType = array.optString(i, null);
                    AdType target = AdType.parse(adType);
                    if (target != null) {
                        adTypes.add(target);
                    }
                }
                if (!adTypes.isEmpty()) {
                    builder.setTypes(adTypes.toArray(new AdType[0]));
                }
            } catch (Throwable t) {
            }

            // Kept in a local so that the slot loop below can filter by the remote size.
            AdSize2 adSize2 = null;
            try {
                String key = placement + "_" + AesCrypto.decrypt("CmbBAj20Dro+E/Q3c/JRFg");
                String value = RemoteConfig.getInstance().getString(key);
                adSize2 = AdSize2.parse(value);
                if (adSize2 != null) {
                    builder.setSize(adSize2);
                }
            } catch (Throwable t) {
            }

            // The "_config" value is a JSON array of slot objects, each with network, type, size,
            // "priority" and an "ids" array.
            try {
                String key = placement + "_config";
                String value = RemoteConfig.getInstance().getString(key);
                JSONArray array = new JSONArray(value);
                for (int i = 0; i < array.length(); i++) {
                    // A non-object entry throws here and ends the loop through the outer catch;
                    // slots added before it stay in the builder.
                    JSONObject object = array.getJSONObject(i);
                    // 渠道
                    String network = object.optString(AesCrypto.decrypt("BvpTc8vTGAv7knTw45nm4w"), null);
                    AdNetwork target = AdNetwork.parse(network);
                    if (target == null) {
                        continue;
                    }
                    // 类型
                    String adType = object.optString(AesCrypto.decrypt("tCliCz+QFYzvr9qSAmTt9A"), null);
                    AdType type = AdType.parse(adType);
                    // Type is filtered only when a remote type list was parsed; with an empty list
                    // any type, even an unparsed null, passes.
                    if (!adTypes.isEmpty() && !adTypes.contains(type)) {
                        continue;
                    }
                    // 尺寸
                    String sizeName = object.optString(AesCrypto.decrypt("CmbBAj20Dro+E/Q3c/JRFg"), null);
                    AdSize2 size = AdSize2.parse(sizeName);
                    // A slot whose explicit size differs from the remote size is dropped; a slot
                    // with no size passes and is expanded below.
                    if (adSize2 != null && size != null && adSize2 != size) {
                        continue;
                    }
                    // 优先级
                    int priority = object.optInt("priority", 0);
                    // 广告单元ID
                    List<String> ids = new ArrayList<>();
                    {
                        JSONArray tmp = object.optJSONArray("ids");
                        if (tmp != null && tmp.length() > 0) {
                            for (int ii = 0; ii < tmp.length(); ii++) {
                                String id = tmp.optString(ii, null);
                                if (!TextUtils.isEmpty(id)) {
                                    ids.add(id);
                                }
                            }
                        }
                    }
                    // A slot needs at least one non-empty unit id to be added.
                    if (ids.isEmpty()) {
                        continue;
                    }
                    // With no size given, an ADMOB banner or native slot and a MOPUB native slot
                    // are added twice, as SMALL and MEDIUM, with the same ids. Interstitial and
                    // rewarded video on any network get one FULLSCREEN slot, and other pairs, such
                    // as a FACEBOOK banner, add nothing.
                    if (size == null) {
                        if (AdNetwork.ADMOB.equals(target)) {
                            if (AdType.BANNER.equals(type) || AdType.NATIVE.equals(type)) {
                                builder.addSlot(target, type, AdSize2.SMALL, priority, ids.toArray(new String[ids.size()]));
                                builder.addSlot(target, type, AdSize2.MEDIUM, priority, ids.toArray(new String[ids.size()]));
                            }
                        } else if (AdNetwork.MOPUB.equals(target)) {
                            if (AdType.NATIVE.equals(type)) {
                                builder.addSlot(target, type, AdSize2.SMALL, priority, ids.toArray(new String[ids.size()]));
                                builder.addSlot(target, type, AdSize2.MEDIUM, priority, ids.toArray(new String[ids.size()]));
                            }
                        }
                        if (AdType.INTERSTITIAL.equals(type) || AdType.REWARDEDVIDEO.equals(type)) {
                            size = AdSize2.FULLSCREEN;
                            builder.addSlot(target, type, size, priority, ids.toArray(new String[ids.size()]));
                        }
                    } else {
                        builder.addSlot(target, type, size, priority, ids.toArray(new String[0]));
                    }
                }
            } catch (Throwable t) {
            }

            // The waterfall may have no slots; resolveUnits then moves on to the fallback or
            // global list.
            return builder.build();
        }

        public AdLoaderBuilder setFallbackConfig(AdWaterfall config) {
            this.fallbackConfig = config;
            return this;
        }

        public AdLoaderBuilder setPlacement(@NonNull String placement) {
            this.placement = placement;
            return this;
        }

        /**
         * Returns null when the placement is empty, when the remote "_enable" flag is false (it
         * defaults to true), or when buildConfig yields null, so callers must check the result.
         */
        public AdLoader build() {
            AdLoader result = null;
            if (!TextUtils.isEmpty(placement)) {
                String key = placement + "_enable";
                boolean enable = RemoteConfig.getInstance().getBoolean(key, true);
                if (enable) {
                    this.primaryConfig = loadRemoteConfig();
                    AdWaterfall config = buildConfig();
                    if (config != null) {
                        result = new AdLoader(config);
                    }
                }
            }
            return result;
        }
    }

    /**
     * start runs the given slots and reports through the callback; stop ends any run in progress.
     */
    interface AdProvider {
        void start(Context context, List<AdWaterfall.AdSlot> slots, AdSize2 size, AdCallback callback);
        void stop();
    }

    /**
     * release runs first, so the previous ad is destroyed even if this load then finds no slots;
     * in that case the callback is never called.
     */
    public void load(@NonNull Context context, @Nullable AdCallback callback) {
        release();
        List<AdWaterfall.AdSlot> slots = config.getSlots();
        if (slots == null || slots.isEmpty()) {
            return;
        }
        if (provider == null) {
            provider = new ConcreteAdProvider();
        }
        provider.start(context, slots, adSize, new AdCallback() {
            // The caller's callback is held weakly; once it is collected, the result is still
            // recorded in this loader but not forwarded.
            WeakReference<AdCallback> ref = new WeakReference<>(callback);
            @Override
            public void onLoaded(AdNetwork network, AdType adType, Object object, Object... extras) {
                // Fields are set before forwarding, so show and isReady already work inside the
                // caller's onLoaded.
                AdLoader.this.network = network;
                AdLoader.this.adType = adType;
                AdLoader.this.loadedAd = object;
                AdCallback callback = ref.get();
                if (callback != null) {
                    callback.onLoaded(network, adType, object, extras);
                }
            }

            @Override
            public void onFailed(String error) {
                AdCallback callback = ref.get();
                if (callback != null) {
                    callback.onFailed(error);
                }
            }
        });
    }

    /**
     * Does nothing when no ad is loaded or the recorded network has no matching helper.
     */
    public void show(ViewGroup container, @Nullable AdEventListener callback) {
        if (loadedAd == null) {
            return;
        }
        if (AdNetwork.ADMOB.equals(network)) {
            AdFactory.showAd(loadedAd, container, adSize, callback);
        } else if (AdNetwork.FACEBOOK.equals(network)) {
            FacebookAdLoader.bindAd(loadedAd, container, adSize, callback);
        } else if (AdNetwork.MOPUB.equals(network)) {
            ActivityTracker.bindAd(loadedAd, container, adSize, callback);
        }
    }

    /**
     * False unless an ad is held and the helper for its network reports it ready; an unknown
     * network also gives false.
     */
    public boolean isReady() {
        if (loadedAd == null) {
            return false;
        }
        boolean ready = false;
        if (AdNetwork.ADMOB.equals(network)) {
            ready = AdFactory.isAdReady(loadedAd);
        } else if (AdNetwork.FACEBOOK.equals(network)) {
            ready = FacebookAdLoader.isAdLoaded(loadedAd);
        } else if (AdNetwork.MOPUB.equals(network)) {
            ready = ActivityTracker.isAdLoaded(loadedAd);
        }

        return ready;
    }

    /**
     * The provider is stopped even when no ad is held, which cancels a load still in progress.
     */
    public void release() {
        if (provider != null) {
            provider.stop();
        }
        if (loadedAd == null) {
            return;
        }
        if (AdNetwork.ADMOB.equals(network)) {
            AdFactory.destroyAd(loadedAd);
        } else if (AdNetwork.FACEBOOK.equals(network)) {
            FacebookAdLoader.destroyAd(loadedAd);
        } else if (AdNetwork.MOPUB.equals(network)) {
            ActivityTracker.destroyAd(loadedAd);
        }
        // network and adType keep their old values, but with loadedAd null, show and isReady no
        // longer use them.
        loadedAd = null;
    }
}
