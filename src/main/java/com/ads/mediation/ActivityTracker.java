/*
 * Adapts the MoPub SDK to the mediation layer. track stores the latest activity in a static weak
 * reference and starts SDK initialisation while the SDK is not yet initialised. load reads that
 * reference for interstitials and fails at once while the SDK reports itself uninitialised. load
 * wraps the SDK object in a LoadedAd whose listener routes SDK events to it, and bindAd,
 * isAdLoaded and destroyAd take that LoadedAd back.
 */
package com.ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;

import java.lang.ref.WeakReference;

/**
 * MoPub广告: the MoPub adapter. MoPub is initialised with the first created activity, and
 * interstitials are made with the latest one; until then MoPub loads fail.
 *
 */
public class ActivityTracker {

    /**
     * Weak so a finished activity can still be collected; once it has been, interstitial loads
     * fail until track runs again.
     */
    private static WeakReference<Activity> activityRef = null;

    /**
     * Called for every created activity: keeps the latest, and initialises MoPub with the first.
     */
    public static void track(Activity activity, String appKey) {
        // Replaced on every call, so interstitials use the most recently tracked activity.
        activityRef = new WeakReference<>(activity);
        if (!MoPub.isSdkInitialized()) {
            // The null listener means nothing here hears when initialisation ends; load only
            // checks the SDK's flag.
            MoPub.initializeSdk(activity, new SdkConfiguration.Builder(appKey).build(), null);
        }
    }

    public static void load(Context context, final AdType type, AdSize2 size, final String unitId, final AdCallback callback) {
        if (!MoPub.isSdkInitialized()) {
            callback.onFailed("MoPub is not initialised: no activity created yet");
            return;
        }
        // The LoadedAd reports to the callback at most once, through loaded or failed; the checks
        // above and the final else call the callback directly instead.
        final LoadedAd moPubAd = new LoadedAd(AdNetwork.MOPUB, type, unitId, callback);
        if (AdType.BANNER.equals(type)) {
            MoPubView view = new MoPubView(context);
            // Stored before loadAd so the LoadedAd already holds the view when onBannerLoaded
            // reports it.
            moPubAd.ad = view;
            view.setAdUnitId(unitId);
            view.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(MoPubView banner) {
                    moPubAd.loaded();
                }

                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                    // A failed banner is destroyed before the failure is reported, so a waterfall
                    // moving on leaves no live view behind.
                    banner.destroy();
                    moPubAd.failed("MoPub banner " + unitId + " failed: " + errorCode);
                }

                @Override
                public void onBannerClicked(MoPubView banner) {
                    moPubAd.clicked();
                }
            });
            view.loadAd();
        } else if (AdType.INTERSTITIAL.equals(type)) {
            // Interstitials need an Activity rather than the given context; activityRef is null
            // before the first track call.
            Activity activity = activityRef == null ? null : activityRef.get();
            if (activity == null) {
                callback.onFailed("MoPub interstitial needs an activity: none is left");
                return;
            }
            MoPubInterstitial interstitial = new MoPubInterstitial(activity, unitId);
            moPubAd.ad = interstitial;
            interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                    moPubAd.loaded();
                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                    interstitial.destroy();
                    moPubAd.failed("MoPub interstitial " + unitId + " failed: " + errorCode);
                }

                @Override
                public void onInterstitialShown(MoPubInterstitial interstitial) {
                    moPubAd.opened();
                }

                @Override
                public void onInterstitialClicked(MoPubInterstitial interstitial) {
                    moPubAd.clicked();
                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                    moPubAd.closed();
                }
            });
            interstitial.load();
        } else if (AdType.NATIVE.equals(type)) {
            MoPubNative moPubNative = new MoPubNative(context, unitId, new MoPubNative.MoPubNativeNetworkListener() {
                @Override
                public void onNativeLoad(NativeAd nativeAd) {
                    // A native's SDK object exists only once loaded, so ad stays null until here.
                    moPubAd.ad = nativeAd;
                    moPubAd.loaded();
                }

                @Override
                public void onNativeFail(NativeErrorCode errorCode) {
                    moPubAd.failed("MoPub native " + unitId + " failed: " + errorCode);
                }
            });
            // Maps the static native fields onto views of layout_mopub_native, which createAdView
            // in bindAd inflates and renderAdView fills.
            ViewBinder viewBinder = new ViewBinder.Builder(ResourceIds.LayoutIds.layout_mopub_native)
                    .titleId(ResourceIds.ViewIds.mopub_ad_title)
                    .textId(ResourceIds.ViewIds.mopub_ad_text)
                    .callToActionId(ResourceIds.ViewIds.mopub_ad_cta)
                    .mainImageId(ResourceIds.ViewIds.mopub_ad_main_img)
                    .iconImageId(ResourceIds.ViewIds.mopub_ad_icon)
                    .privacyInformationIconImageId(ResourceIds.ViewIds.mopub_privacy_info_icon_img)
                    .build();
            // Registered before makeRequest so the NativeAd that loads can create and render its
            // view.
            moPubNative.registerAdRenderer(new MoPubStaticNativeAdRenderer(viewBinder));
            moPubNative.makeRequest();
        } else {
            // REWARDEDVIDEO, and a null type, end here with no SDK object made.
            callback.onFailed("MoPub does not serve " + type + " here");
        }
    }

    /**
     * A banner or native ad goes into the container; an interstitial (container null) is shown by MoPub.
     */
    public static void bindAd(Object ad, ViewGroup container, AdSize2 size, AdEventListener listener) {
        // ad must be the LoadedAd passed to the callback by load; any other object throws
        // ClassCastException.
        final LoadedAd moPubAd = (LoadedAd) ad;
        // Set before showing, so opened, clicked and closed events from now on reach this
        // listener; events that came while it was null were dropped.
        moPubAd.listener = listener;
        if (moPubAd.ad instanceof MoPubInterstitial) {
            ((MoPubInterstitial) moPubAd.ad).show();
        } else if (moPubAd.ad instanceof MoPubView) {
            // 320x50 banner, 300x250 rectangle for MEDIUM
            float density = container.getResources().getDisplayMetrics().density;
            // MEDIUM gives 300x250 dp and any other size 320x50; at density 2.0 a MEDIUM banner is
            // laid out at 600x500 pixels, and the int cast drops any fraction.
            int width = AdSize2.MEDIUM.equals(size) ? 300 : 320;
            int height = AdSize2.MEDIUM.equals(size) ? 250 : 50;
            View view = (View) moPubAd.ad;
            view.setLayoutParams(new ViewGroup.LayoutParams((int) (width * density), (int) (height * density)));
            moPubAd.showIn(container, view);
        } else if (moPubAd.ad instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) moPubAd.ad;
            nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                @Override
                public void onImpression(View view) {
                    moPubAd.opened();
                }

                @Override
                public void onClick(View view) {
                    moPubAd.clicked();
                }
            });
            // Natives do not go through showIn: opened comes from the SDK's impression callback,
            // not from being added.
            View view = nativeAd.createAdView(container.getContext(), container);
            nativeAd.renderAdView(view);
            container.removeAllViews();
            container.addView(view);
            // prepare runs after the view is in the container, so the SDK watches the view
            // actually shown for impressions and clicks.
            nativeAd.prepare(view);
        }
    }

    /**
     * Interstitials ask the SDK; banners and natives count while an SDK object is held, which is
     * null for a native still loading and after destroyAd.
     */
    public static boolean isAdLoaded(Object ad) {
        LoadedAd moPubAd = (LoadedAd) ad;
        if (moPubAd.ad instanceof MoPubInterstitial) {
            return ((MoPubInterstitial) moPubAd.ad).isReady();
        }
        return moPubAd.ad != null;
    }

    public static void destroyAd(Object ad) {
        LoadedAd moPubAd = (LoadedAd) ad;
        if (moPubAd.ad instanceof MoPubView) {
            ((MoPubView) moPubAd.ad).destroy();
        } else if (moPubAd.ad instanceof MoPubInterstitial) {
            ((MoPubInterstitial) moPubAd.ad).destroy();
        } else if (moPubAd.ad instanceof NativeAd) {
            ((NativeAd) moPubAd.ad).destroy();
        }
        // Cleared in every case, so isAdLoaded is false afterwards and a second destroyAd does
        // nothing.
        moPubAd.ad = null;
    }
}
