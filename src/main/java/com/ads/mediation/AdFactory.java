/*
 * Adapts AdMob to the mediation layer. checkContext initialises the SDK, load builds a sized view
 * or an interstitial and wraps it in a LoadedAd, and showAd, isAdReady and destroyAd take that
 * LoadedAd back. One AdListener per load forwards the SDK's events to the LoadedAd, which reports
 * the load once to the callback and later events to the listener set by showAd.
 */
package com.ads.mediation;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * AdMob 广告
 * BANNER (AdView) and NATIVE (NativeExpressAdView) are sized views: SMALL is the 320x50 banner,
 * MEDIUM the 300x250 rectangle. INTERSTITIAL is full screen.
 *
 */
public class AdFactory {

    public static void checkContext(Application application, String appId) {
        MobileAds.initialize(application, appId);
    }

    /**
     * type is final because the listener reads it to tell an interstitial's events from a view's.
     */
    public static void load(Context context, final AdType type, AdSize2 size, String unitId, AdCallback callback) {
        final LoadedAd loaded = new LoadedAd(AdNetwork.ADMOB, type, unitId, callback);
        AdListener listener = new AdListener() {
            @Override
            public void onAdLoaded() {
                loaded.loaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                loaded.failed("AdMob error " + errorCode);
            }

            // a view ad's onAdOpened/onAdClosed are a click's overlay; only an interstitial's are its display
            @Override
            public void onAdOpened() {
                if (AdType.INTERSTITIAL.equals(type)) {
                    loaded.opened();
                }
            }

            @Override
            public void onAdClicked() {
                loaded.clicked();
            }

            @Override
            public void onAdClosed() {
                if (AdType.INTERSTITIAL.equals(type)) {
                    loaded.closed();
                }
            }
        };
        // BANNER and NATIVE differ only in view class; MEDIUM gives MEDIUM_RECTANGLE, and any
        // other size, null included, gives the 320x50 BANNER.
        if (AdType.BANNER.equals(type) || AdType.NATIVE.equals(type)) {
            BaseAdView view = AdType.BANNER.equals(type) ? new AdView(context) : new NativeExpressAdView(context);
            view.setAdSize(AdSize2.MEDIUM.equals(size) ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER);
            view.setAdUnitId(unitId);
            view.setAdListener(listener);
            // Stored before loadAd so the LoadedAd already holds the view when onAdLoaded reports
            // it.
            loaded.ad = view;
            view.loadAd(new AdRequest.Builder().build());
        } else if (AdType.INTERSTITIAL.equals(type)) {
            InterstitialAd interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(unitId);
            interstitial.setAdListener(listener);
            loaded.ad = interstitial;
            interstitial.loadAd(new AdRequest.Builder().build());
        } else {
            // REWARDEDVIDEO or a null type creates nothing, so the callback is told directly.
            callback.onFailed("AdMob does not serve " + type);
        }
    }

    /**
     * A banner or native goes into the container; an interstitial is shown by the SDK.
     */
    public static void showAd(Object ad, ViewGroup container, AdSize2 size, AdEventListener listener) {
        LoadedAd loaded = (LoadedAd) ad;
        loaded.listener = listener;
        // An interstitial ignores container and size; its opened event comes later from
        // onAdOpened.
        if (loaded.ad instanceof InterstitialAd) {
            ((InterstitialAd) loaded.ad).show();
        } else if (loaded.ad instanceof View) {
            // Views report opened through showIn, since the listener ignores their onAdOpened.
            loaded.showIn(container, (View) loaded.ad);
        }
    }

    public static boolean isAdReady(Object ad) {
        LoadedAd loaded = (LoadedAd) ad;
        if (loaded.ad instanceof InterstitialAd) {
            // Interstitials ask the SDK; views count as ready while held, from the start of
            // loading until destroyAd.
            return ((InterstitialAd) loaded.ad).isLoaded();
        }
        return loaded.ad != null;
    }

    /**
     * AdMob's InterstitialAd has nothing to destroy: it is only let go.
     */
    public static void destroyAd(Object ad) {
        LoadedAd loaded = (LoadedAd) ad;
        if (loaded.ad instanceof BaseAdView) {
            ((BaseAdView) loaded.ad).destroy();
        }
        // Cleared for interstitials too, so isAdReady is false afterwards.
        loaded.ad = null;
    }
}
