/*
 * Loads an ad for a placement into the given container as soon as it is constructed. With ads
 * enabled, it builds an AdLoader that uses the given waterfall as its fallback, starts loading,
 * and once loading succeeds shows the ad in the container with impression and click logging.
 * destroy() releases the loader, and a load that finishes after that shows nothing.
 */
package com.ralnotec.transparentmirrorwallpaper.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.ads.mediation.AdAnalytics;
import com.ads.mediation.AdCallback;
import com.ads.mediation.AdEventListener;
import com.ads.mediation.AdLoader;
import com.ads.mediation.AdManager2;
import com.ads.mediation.AdNetwork;
import com.ads.mediation.AdType;
import com.ads.mediation.AdWaterfall;

import java.lang.ref.WeakReference;

public class BannerAdHolder {

    /**
     * Both references are weak; the load callback checks them again because either one may be
     * cleared before loading finishes.
     */
    private WeakReference<AdLoader> adLoaderRef = null;
    private WeakReference<Context> contextRef = null;
    private String adUnitId = "";

    public BannerAdHolder(final ViewGroup container, String adUnitId, AdWaterfall waterfall) {
        final Context context = container.getContext();
        this.contextRef = new WeakReference<>(context);
        this.adUnitId = adUnitId;

        // With ads disabled, adLoaderRef stays null and destroy() does nothing.
        if (!AdManager2.isAdsEnabled())
            return;

        this.adLoaderRef = new WeakReference<>(new AdLoader.AdLoaderBuilder()
                .setPlacement(adUnitId)
                .setFallbackConfig(waterfall)
                .build());

        if (adLoaderRef.get() != null) {
            adLoaderRef.get().load(context, new AdCallback() {
                @Override
                public void onLoaded(AdNetwork network, AdType type, Object adObject, Object... results) {
                    super.onLoaded(network, type, adObject, results);
                    // Showing is skipped when destroy() has nulled adLoaderRef, or when the loader
                    // or the context has been collected, for example when the screen closed during
                    // loading.
                    if (adLoaderRef != null && adLoaderRef.get() != null && contextRef != null && contextRef.get() != null) {
                        adLoaderRef.get().show(container, new AdEventListener() {
                            @Override
                            public void onOpened(AdNetwork network, AdType type, String placement, Object... objects) {
                                AdAnalytics.logImpression(BannerAdHolder.this.adUnitId, network, type);
                            }

                            @Override
                            public void onClicked(AdNetwork network, AdType type, String placement, Object... objects) {
                                AdAnalytics.logClick(BannerAdHolder.this.adUnitId, network, type);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Releases the loader once; after adLoaderRef is nulled, repeat calls and late onLoaded
     * callbacks do nothing.
     */
    public void destroy() {
        if (adLoaderRef != null && adLoaderRef.get() != null) {
            adLoaderRef.get().release();
            adLoaderRef = null;
        }
    }
}
