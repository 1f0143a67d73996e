/*
 * Application class that prepares multidex loading, then configures and starts the AdManager2
 * mediation manager once per process. It registers banner, interstitial and native units for the
 * ADMOB, FACEBOOK and MOPUB networks, using the id lists held in AdUnitIds. The ad helpers in this
 * app call AdManager2.isAdsEnabled() before loading anything.
 */
package com.ralnotec.transparentmirrorwallpaper;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.ads.mediation.AdManager2;
import com.ads.mediation.AdNetwork;
import com.ads.mediation.AdSize2;
import com.ads.mediation.AdType;
import com.ralnotec.transparentmirrorwallpaper.ads.AdUnitIds;

public class App extends Application {

    /**
     * It is read once in onCreate and passed by value to withApplication, so changing it after
     * startup does not reach the builder.
     */
    public static boolean testMode = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so that classes in secondary dex
        // files can be loaded by the time the ad setup uses them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // Each addAdUnit call gives a network, a format, a size, a number (80 to 95 here,
            // highest for FACEBOOK and lowest for MOPUB) and an id list. The SMALL and MEDIUM
            // ADMOB banners share one list, and both ADMOB native units share admobNativeIds,
            // which is empty.
            new AdManager2.AdManagerBuilder()
                    .withApplication(this, testMode)
                    .withAdId("YOUR_ADMOB_APP_ID")     // admob
                    .addAdUnit(AdNetwork.ADMOB, AdType.BANNER, AdSize2.SMALL, 80, AdUnitIds.admobBannerIds)
                    .addAdUnit(AdNetwork.ADMOB, AdType.BANNER, AdSize2.MEDIUM, 80, AdUnitIds.admobBannerIds)
                    .addAdUnit(AdNetwork.ADMOB, AdType.INTERSTITIAL, AdSize2.FULLSCREEN, 80, AdUnitIds.admobInterstitialIds)
                    .addAdUnit(AdNetwork.ADMOB, AdType.NATIVE, AdSize2.SMALL, 85, AdUnitIds.admobNativeIds)
                    .addAdUnit(AdNetwork.ADMOB, AdType.NATIVE, AdSize2.MEDIUM, 85, AdUnitIds.admobNativeIds)
                    // facebook
                    .addAdUnit(AdNetwork.FACEBOOK, AdType.BANNER, AdSize2.SMALL, 90, AdUnitIds.facebookBannerSmallIds)
                    .addAdUnit(AdNetwork.FACEBOOK, AdType.BANNER, AdSize2.MEDIUM, 90, AdUnitIds.facebookBannerMediumIds)
                    .addAdUnit(AdNetwork.FACEBOOK, AdType.INTERSTITIAL, AdSize2.FULLSCREEN, 90, AdUnitIds.facebookInterstitialIds)
                    .addAdUnit(AdNetwork.FACEBOOK, AdType.NATIVE, AdSize2.SMALL, 95, AdUnitIds.facebookNativeSmallIds)
                    .addAdUnit(AdNetwork.FACEBOOK, AdType.NATIVE, AdSize2.MEDIUM, 95, AdUnitIds.facebookNativeMediumIds)
                    // mopub
                    .withAppKey("YOUR_MOPUB_BANNER_SMALL_ID")     // mopub
                    .addAdUnit(AdNetwork.MOPUB, AdType.BANNER, AdSize2.SMALL, 70, AdUnitIds.mopubBannerSmallIds)
                    .addAdUnit(AdNetwork.MOPUB, AdType.BANNER, AdSize2.MEDIUM, 70, AdUnitIds.mopubBannerMediumIds)
                    .addAdUnit(AdNetwork.MOPUB, AdType.INTERSTITIAL, AdSize2.FULLSCREEN, 70, AdUnitIds.mopubInterstitialIds)
                    .addAdUnit(AdNetwork.MOPUB, AdType.NATIVE, AdSize2.SMALL, 75, AdUnitIds.mopubNativeIds)
                    .addAdUnit(AdNetwork.MOPUB, AdType.NATIVE, AdSize2.MEDIUM, 75, AdUnitIds.mopubNativeIds)

                    .withUserId("YOUR_USER_ID")
                    .start();
        } catch (Throwable t) {
            // Any Throwable thrown during setup, Errors included, is only printed, so a failing ad
            // setup never stops the app from launching.
            t.printStackTrace();
        }
    }
}
