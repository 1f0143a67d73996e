/*
 * Adapts the Facebook Audience Network SDK to the mediation layer. detectFacebookApps must run
 * before load: it sets the shared flag that load checks, and until that flag is set every load
 * fails with no SDK object made. load wraps a banner, interstitial or native in a LoadedAd with
 * one listener that forwards events. bindAd shows it, inflating natives into a layout, and
 * isAdLoaded and destroyAd take the LoadedAd back.
 */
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
 * layout_facebook_native, INTERSTITIAL is full screen.
 *
 */
public class FacebookAdLoader {

    /**
     * Package names probed in order; finding either one is enough.
     */
    private static final String[] FACEBOOK_APPS = {"com.facebook.katana", "com.facebook.lite"};

    /**
     * Starts false, so loads fail until detectFacebookApps has run.
     */
    private static boolean facebookInstalled = false;

    public static void detectFacebookApps(Application application) {
        PackageManager packageManager = application.getPackageManager();
        // Reset first, so a second detection after the apps are removed turns ads off again.
        facebookInstalled = false;
        for (String packageName : FACEBOOK_APPS) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so reaching the next line means this one is.
                packageManager.getPackageInfo(packageName, 0);
                facebookInstalled = true;
                // Stops at the first installed app.
                return;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
    }

    /**
     * Reports through a LoadedAd at most once; only the no-app and unsupported-type cases call the
     * callback directly.
     */
    public static void load(Context context, AdType type, AdSize2 size, String unitId, AdCallback callback) {
        if (!facebookInstalled) {
            callback.onFailed("no Facebook app installed");
            return;
        }
        final LoadedAd loaded = new LoadedAd(AdNetwork.FACEBOOK, type, unitId, callback);
        // Banners and natives take this as their listener too, since it is also the SDK's general
        // ad listener type; the interstitial methods matter only for interstitials.
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                loaded.loaded();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loaded.failed("Facebook error " + adError.getErrorCode() + ": " + adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {
                loaded.clicked();
            }

            // banners and natives report onOpened when they are put in the container
            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                loaded.opened();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                loaded.closed();
            }
        };
        // Holds whichever SDK object the branch made, so the shared tail below stores and loads
        // it.
        Ad sdkAd;
        if (AdType.BANNER.equals(type)) {
            // MEDIUM gives the 250dp-high rectangle; any other size, null included, gives the 50dp
            // banner.
            AdView view = new AdView(context, unitId,
                    AdSize2.MEDIUM.equals(size) ? AdSize.RECTANGLE_HEIGHT_250 : AdSize.BANNER_HEIGHT_50);
            view.setAdListener(listener);
            sdkAd = view;
        } else if (AdType.INTERSTITIAL.equals(type)) {
            InterstitialAd interstitial = new InterstitialAd(context, unitId);
            interstitial.setAdListener(listener);
            sdkAd = interstitial;
        } else if (AdType.NATIVE.equals(type)) {
            NativeAd nativeAd = new NativeAd(context, unitId);
            nativeAd.setAdListener(listener);
            sdkAd = nativeAd;
        } else {
            // Returns before the tail, since sdkAd is unset here.
            callback.onFailed("Facebook does not serve " + type);
            return;
        }
        // Stored before loadAd so the LoadedAd already holds it when onAdLoaded reports.
        loaded.ad = sdkAd;
        sdkAd.loadAd();
    }

    /**
     * A banner or native goes into the container; an interstitial is shown by the SDK.
     */
    public static void bindAd(Object ad, ViewGroup container, AdSize2 size, AdEventListener listener) {
        LoadedAd loaded = (LoadedAd) ad;
        loaded.listener = listener;
        if (loaded.ad instanceof InterstitialAd) {
            ((InterstitialAd) loaded.ad).show();
        } else if (loaded.ad instanceof NativeAd) {
            // A NativeAd is not a View, so its own layout is inflated and filled first; showIn
            // then reports opened.
            loaded.showIn(container, inflateNative(container, (NativeAd) loaded.ad));
        } else if (loaded.ad instanceof View) {
            loaded.showIn(container, (View) loaded.ad);
        }
    }

    /**
     * Texts from the ad; icon, media and click handling from registerViewForInteraction.
     */
    private static View inflateNative(ViewGroup container, NativeAd nativeAd) {
        Context context = container.getContext();
        // Inflated with attachToRoot false so the container's layout params apply, while showIn
        // does the adding after clearing the container.
        View adView = LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.layout_facebook_native, container, false);
        ((TextView) adView.findViewById(ResourceIds.ViewIds.fb_ad_name)).setText(nativeAd.getAdTitle());
        ((TextView) adView.findViewById(ResourceIds.ViewIds.fb_ad_social_context)).setText(nativeAd.getAdSocialContext());
        ((TextView) adView.findViewById(ResourceIds.ViewIds.fb_ad_body)).setText(nativeAd.getAdBody());
        ((TextView) adView.findViewById(ResourceIds.ViewIds.fb_ad_call_to_action)).setText(nativeAd.getAdCallToAction());
        ViewGroup choices = adView.findViewById(ResourceIds.ViewIds.ad_choices_container);
        // The ad choices icon goes into its own holder inside the layout.
        choices.addView(new AdChoicesView(context, nativeAd, true));
        MediaView mediaView = adView.findViewById(ResourceIds.ViewIds.fb_ad_media);
        ImageView iconView = adView.findViewById(ResourceIds.ViewIds.fb_ad_icon);
        // Registered after the texts are set and before showIn adds the view; clicks on adView
        // then arrive at onAdClicked of the load listener.
        nativeAd.registerViewForInteraction(adView, mediaView, iconView);
        return adView;
    }

    public static boolean isAdLoaded(Object ad) {
        LoadedAd loaded = (LoadedAd) ad;
        if (loaded.ad instanceof InterstitialAd) {
            // Interstitials ask the SDK; banners and natives count as loaded while an SDK object
            // is held, which load sets before loading starts.
            return ((InterstitialAd) loaded.ad).isAdLoaded();
        }
        return loaded.ad != null;
    }

    public static void destroyAd(Object ad) {
        LoadedAd loaded = (LoadedAd) ad;
        // Every stored object is a Facebook Ad, so one destroy covers all types; the null check
        // makes a second call do nothing.
        if (loaded.ad != null) {
            ((Ad) loaded.ad).destroy();
        }
        loaded.ad = null;
    }
}
