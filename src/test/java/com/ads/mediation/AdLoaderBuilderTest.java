/*
 * Checks when AdLoader.AdLoaderBuilder builds a loader from a placement name and a fallback
 * AdWaterfall, and when it returns null instead. The app's registered configs build a loader. An
 * empty placement, a type with no registered unit, a view type without a size and a placement
 * switched off remotely each give null.
 */
package com.ads.mediation;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ralnotec.transparentmirrorwallpaper.ads.AdUnitIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderBuilderTest {

    @After
    public void clearRemote() throws Exception {
        // With no pairs, every remote value is emptied and the cached unit lists are expired, so
        // remote settings can't leak into the next test.
        Remote.set();
    }

    private static AdLoader build(String placement, AdWaterfall fallback) {
        return new AdLoader.AdLoaderBuilder().setPlacement(placement).setFallbackConfig(fallback).build();
    }

    @Test
    public void aLoaderIsBuiltFromTheRegisteredUnits() {
        assertNotNull(build("home", AdUnitIds.bannerSmallConfig));
        assertNotNull(build("home", AdUnitIds.interstitialConfig));
    }

    @Test
    public void noLoaderForTheCasesItRefuses() throws Exception {
        assertNull(build("", AdUnitIds.bannerSmallConfig));
        // no unit is registered for rewarded video
        assertNull(build("home", new AdWaterfall.WaterfallBuilder()
                .setTypes(AdType.REWARDEDVIDEO).setSize(AdSize2.FULLSCREEN).build()));
        // Rewarded video is refused with or without a size, so the refusal comes from the missing
        // unit and not from the size.
        assertNull(build("home", new AdWaterfall.WaterfallBuilder().setTypes(AdType.REWARDEDVIDEO).build()));
        // a view type needs a view size
        assertNull(build("home", new AdWaterfall.WaterfallBuilder().setTypes(AdType.BANNER).build()));

        Remote.set("home_enable", false);
        assertNull(build("home", AdUnitIds.bannerSmallConfig));
        // the remote types override the code's, and banner with interstitial is refused
        Remote.set("home_tCliCz+QFYzvr9qSAmTt9A", "['banner','interstitial']");
        assertNull(build("home", AdUnitIds.bannerSmallConfig));
        // The remote keys start with the placement name, so "other" is untouched by them and still
        // builds.
        assertNotNull(build("other", AdUnitIds.bannerSmallConfig));
    }
}
