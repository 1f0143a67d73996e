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
 * MEDIUM the 300x250 rectangle. INTERSTITIAL is full screen. The ad object handed out is a
 * LoadedAd, which holds the SDK's ad and is its AdListener.
 *
 */
public class AdFactory {

    public static void checkContext(Application application, String appId) {
        MobileAds.initialize(application, appId);
    }

    public static void load(Context context, AdType type, AdSize2 size, String unitId, AdCallback callback) {
        LoadedAd loaded = new LoadedAd(type, unitId, callback);
        if (AdType.BANNER.equals(type) || AdType.NATIVE.equals(type)) {
            BaseAdView view = AdType.BANNER.equals(type) ? new AdView(context) : new NativeExpressAdView(context);
            view.setAdSize(AdSize2.MEDIUM.equals(size) ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER);
            view.setAdUnitId(unitId);
            view.setAdListener(loaded);
            loaded.ad = view;
            view.loadAd(new AdRequest.Builder().build());
        } else if (AdType.INTERSTITIAL.equals(type)) {
            InterstitialAd interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(unitId);
            interstitial.setAdListener(loaded);
            loaded.ad = interstitial;
            interstitial.loadAd(new AdRequest.Builder().build());
        } else {
            callback.onFailed("AdMob does not serve " + type);
        }
    }

    /**
     * A banner or native goes into the container; an interstitial is shown by the SDK.
     */
    public static void showAd(Object ad, ViewGroup container, AdSize2 size, AdEventListener listener) {
        LoadedAd loaded = (LoadedAd) ad;
        loaded.listener = listener;
        if (loaded.ad instanceof InterstitialAd) {
            ((InterstitialAd) loaded.ad).show();
            return;
        }
        View view = (View) loaded.ad;
        container.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        if (listener != null) {
            listener.onOpened(AdNetwork.ADMOB, loaded.type, loaded.unitId);
        }
    }

    public static boolean isAdReady(Object ad) {
        LoadedAd loaded = (LoadedAd) ad;
        if (loaded.destroyed) {
            return false;
        }
        if (loaded.ad instanceof InterstitialAd) {
            return ((InterstitialAd) loaded.ad).isLoaded();
        }
        return loaded.loaded;
    }

    public static void destroyAd(Object ad) {
        LoadedAd loaded = (LoadedAd) ad;
        loaded.destroyed = true;
        if (loaded.ad instanceof BaseAdView) {
            ((BaseAdView) loaded.ad).destroy();
        }
    }

    /**
     * The SDK's ad with its type and unit id; as its AdListener it reports the load once to the
     * callback, and later events to the listener given at show time.
     */
    private static class LoadedAd extends AdListener {
        final AdType type;
        final String unitId;
        Object ad;
        AdCallback callback;
        AdEventListener listener;
        boolean loaded = false;
        boolean destroyed = false;

        LoadedAd(AdType type, String unitId, AdCallback callback) {
            this.type = type;
            this.unitId = unitId;
            this.callback = callback;
        }

        @Override
        public void onAdLoaded() {
            loaded = true;
            // a banner refreshes itself: only its first load is reported
            if (callback != null) {
                AdCallback target = callback;
                callback = null;
                target.onLoaded(AdNetwork.ADMOB, type, this);
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            if (callback != null) {
                AdCallback target = callback;
                callback = null;
                target.onFailed("AdMob error " + errorCode);
            }
        }

        // a view ad's onAdOpened/onAdClosed are a click's overlay; only an interstitial's are its display
        @Override
        public void onAdOpened() {
            if (AdType.INTERSTITIAL.equals(type) && listener != null) {
                listener.onOpened(AdNetwork.ADMOB, type, unitId);
            }
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onClicked(AdNetwork.ADMOB, type, unitId);
            }
        }

        @Override
        public void onAdClosed() {
            if (AdType.INTERSTITIAL.equals(type) && listener != null) {
                listener.onClosed(AdNetwork.ADMOB, type, unitId);
            }
        }
    }
}
