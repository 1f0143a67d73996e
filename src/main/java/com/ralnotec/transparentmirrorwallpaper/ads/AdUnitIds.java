/*
 * Holds the static ad unit id lists, by network, format and size, that App passes to the
 * AdManager2 builder. It also holds the AdWaterfall fallback configs that loaders take: one for
 * each single format and size, two mixed banner-and-native configs, and the interstitial config
 * used by ActivityAdLauncher. Every field is public, static and non-final, and each is built once,
 * when the class is first used.
 */
package com.ralnotec.transparentmirrorwallpaper.ads;

import com.ads.mediation.AdSize2;
import com.ads.mediation.AdType;
import com.ads.mediation.AdWaterfall;

public class AdUnitIds {

    /**
     * A trailing comma in an array initializer adds no element, so this list holds three ids and
     * each one-line list below holds one.
     */
    public static String[] admobBannerIds = {
            "YOUR_ADMOB_BANNER_ID_1",
            "YOUR_ADMOB_BANNER_ID_2",
            "YOUR_ADMOB_BANNER_ID_3",
    };
    public static String[] admobInterstitialIds = {
            "YOUR_ADMOB_INTERSTITIAL_ID_1",
            "YOUR_ADMOB_INTERSTITIAL_ID_2",
            "YOUR_ADMOB_INTERSTITIAL_ID_3"
    };
    /**
     * Empty, so the two ADMOB native units registered in App receive no ids.
     */
    public static String[] admobNativeIds = {
    };
    public static String[] facebookBannerSmallIds = {
            "YOUR_FACEBOOK_BANNER_SMALL_ID",
    };
    public static String[] facebookBannerMediumIds = {
            "YOUR_FACEBOOK_BANNER_MEDIUM_ID",
    };
    /**
     * Holds two ids, while the other interstitial lists hold three (ADMOB) and one (MOPUB).
     */
    public static String[] facebookInterstitialIds = {
            "YOUR_FACEBOOK_INTERSTITIAL_ID_1",
            "YOUR_FACEBOOK_INTERSTITIAL_ID_2"
    };
    public static String[] facebookNativeSmallIds = {
            "YOUR_FACEBOOK_NATIVE_SMALL_ID",
    };
    public static String[] facebookNativeMediumIds = {
            "YOUR_FACEBOOK_NATIVE_MEDIUM_ID",
    };
    public static String[] mopubBannerSmallIds = {
            "YOUR_MOPUB_BANNER_SMALL_ID",
    };
    public static String[] mopubBannerMediumIds = {
            "YOUR_MOPUB_BANNER_MEDIUM_ID",
    };
    public static String[] mopubInterstitialIds = {
            "YOUR_MOPUB_INTERSTITIAL_ID",
    };
    public static String[] mopubNativeIds = {
            "YOUR_MOPUB_NATIVE_ID",
    };

    /// banner native waterfall
    public static AdWaterfall bannerSmallConfig = new AdWaterfall.WaterfallBuilder()
            .setTypes(AdType.BANNER)
            .setSize(AdSize2.SMALL)
            .build();

    public static AdWaterfall bannerMediumConfig = new AdWaterfall.WaterfallBuilder()
            .setTypes(AdType.BANNER)
            .setSize(AdSize2.MEDIUM)
            .build();

    public static AdWaterfall nativeSmallConfig = new AdWaterfall.WaterfallBuilder()
            .setTypes(AdType.NATIVE)
            .setSize(AdSize2.SMALL)
            .build();

    public static AdWaterfall nativeMediumConfig = new AdWaterfall.WaterfallBuilder()
            .setTypes(AdType.NATIVE)
            .setSize(AdSize2.MEDIUM)
            .build();

    /**
     * Unlike the four single-type configs above, this config and bannerNativeMediumConfig pass two
     * types to setTypes: BANNER, then NATIVE.
     */
    public static AdWaterfall bannerNativeSmallConfig = new AdWaterfall.WaterfallBuilder()
            .setTypes(AdType.BANNER, AdType.NATIVE)
            .setSize(AdSize2.SMALL)
            .build();

    public static AdWaterfall bannerNativeMediumConfig = new AdWaterfall.WaterfallBuilder()
            .setTypes(AdType.BANNER, AdType.NATIVE)
            .setSize(AdSize2.MEDIUM)
            .build();

    //// interstitial config
    public static AdWaterfall interstitialConfig = new AdWaterfall.WaterfallBuilder()
            .setTypes(AdType.INTERSTITIAL)
            .setSize(AdSize2.FULLSCREEN)
            .build();
}
