package com.ads.mediation;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

/**
 * Facebook 广告
 * Facebook serves ads only when a Facebook app is installed, so without one every load fails at
 * once. BANNER is an AdView (SMALL 50dp high, MEDIUM 250dp), NATIVE is bound into
 * layout_facebook_native, INTERSTITIAL is full screen. The ad object handed out is a LoadedAd,
 * which holds the SDK's ad and is its listener.
 *
 */
public class FacebookAdLoader {

    private static final String[] FACEBOOK_APPS = {"com.facebook.katana", "com.facebook.lite"};

    private static boolean facebookInstalled = false;

    public static void detectFacebookApps(Application application) {
        PackageManager packageManager = application.getPackageManager();
        facebookInstalled = false;
        for (String packageName : FACEBOOK_APPS) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                facebookInstalled = true;
                return;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
    }

    public static void load(Context context, AdType type, AdSize2 size, String unitId, AdCallback callback) {
        if (!facebookInstalled) {
            callback.onFailed("no Facebook app installed");
            return;
        }
        LoadedAd loaded = new LoadedAd(type, unitId, callback);
        if (AdType.BANNER.equals(type)) {
            AdView view = new AdView(context, unitId,
                    AdSize2.MEDIUM.equals(size) ? AdSize.RECTANGLE_HEIGHT_250 : AdSize.BANNER_HEIGHT_50);
            view.setAdListener(loaded);
            loaded.ad = view;
        } else if (AdType.INTERSTITIAL.equals(type)) {
            InterstitialAd interstitial = new InterstitialAd(context, unitId);
            interstitial.setAdListener(loaded);
            loaded.ad = interstitial;
        } else if (AdType.NATIVE.equals(type)) {
            NativeAd nativeAd = new NativeAd(context, unitId);
            nativeAd.setAdListener(loaded);
            loaded.ad = nativeAd;
        } else {
            callback.onFailed("Facebook does not serve " + type);
            return;
        }
        loaded.ad.loadAd();
    }

    /**
     * A banner or native goes into the container; an interstitial is shown by the SDK.
     */
    public static void bindAd(Object ad, ViewGroup container, AdSize2 size, AdEventListener listener) {
        LoadedAd loaded = (LoadedAd) ad;
        loaded.listener = listener;
        if (loaded.ad instanceof InterstitialAd) {
            ((InterstitialAd) loaded.ad).show();
            return;
        }
        View view;
        if (loaded.ad instanceof NativeAd) {
            view = inflateNative(container, (NativeAd) loaded.ad);
        } else {
            view = (View) loaded.ad;
        }
        container.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        if (listener != null) {
            listener.onOpened(AdNetwork.FACEBOOK, loaded.type, loaded.unitId);
        }
    }

    /**
     * Texts from the ad; icon, media and click handling from registerViewForInteraction.
     */
    private static View inflateNative(ViewGroup container, NativeAd nativeAd) {
        Context context = container.getContext();
        View adView = LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.layout_facebook_native, container, false);
        ((TextView) adView.findViewById(ResourceIds.ViewIds.fb_ad_name)).setText(nativeAd.getAdTitle());
        ((TextView) adView.findViewById(ResourceIds.ViewIds.fb_ad_social_context)).setText(nativeAd.getAdSocialContext());
        ((TextView) adView.findViewById(ResourceIds.ViewIds.fb_ad_body)).setText(nativeAd.getAdBody());
        ((TextView) adView.findViewById(ResourceIds.ViewIds.fb_ad_call_to_action)).setText(nativeAd.getAdCallToAction());
        ViewGroup choices = (ViewGroup) adView.findViewById(ResourceIds.ViewIds.ad_choices_container);
        choices.addView(new AdChoicesView(context, nativeAd, true));
        MediaView mediaView = (MediaView) adView.findViewById(ResourceIds.ViewIds.fb_ad_media);
        ImageView iconView = (ImageView) adView.findViewById(ResourceIds.ViewIds.fb_ad_icon);
        nativeAd.registerViewForInteraction(adView, mediaView, iconView);
        return adView;
    }

    public static boolean isAdLoaded(Object ad) {
        LoadedAd loaded = (LoadedAd) ad;
        if (loaded.ad instanceof InterstitialAd) {
            return ((InterstitialAd) loaded.ad).isAdLoaded();
        }
        if (loaded.ad instanceof NativeAd) {
            return ((NativeAd) loaded.ad).isAdLoaded();
        }
        return loaded.loaded;
    }

    public static void destroyAd(Object ad) {
        LoadedAd loaded = (LoadedAd) ad;
        loaded.ad.destroy();
        loaded.loaded = false;
    }

    /**
     * The SDK's ad with its type and unit id; as its listener it reports the load once to the
     * callback, and later events to the listener given at bind time.
     */
    private static class LoadedAd implements InterstitialAdListener {
        final AdType type;
        final String unitId;
        Ad ad;
        AdCallback callback;
        AdEventListener listener;
        boolean loaded = false;

        LoadedAd(AdType type, String unitId, AdCallback callback) {
            this.type = type;
            this.unitId = unitId;
            this.callback = callback;
        }

        @Override
        public void onAdLoaded(Ad ad) {
            loaded = true;
            if (callback != null) {
                AdCallback target = callback;
                callback = null;
                target.onLoaded(AdNetwork.FACEBOOK, type, this);
            }
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            if (callback != null) {
                AdCallback target = callback;
                callback = null;
                target.onFailed("Facebook error " + adError.getErrorCode() + ": " + adError.getErrorMessage());
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            if (listener != null) {
                listener.onClicked(AdNetwork.FACEBOOK, type, unitId);
            }
        }

        // banners and natives report onOpened when they are put in the container
        @Override
        public void onLoggingImpression(Ad ad) {
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            if (listener != null) {
                listener.onOpened(AdNetwork.FACEBOOK, type, unitId);
            }
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            if (listener != null) {
                listener.onClosed(AdNetwork.FACEBOOK, type, unitId);
            }
        }
    }
}
