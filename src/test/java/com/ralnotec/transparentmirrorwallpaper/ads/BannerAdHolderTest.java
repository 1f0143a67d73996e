package com.ralnotec.transparentmirrorwallpaper.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ads.mediation.Remote;
import com.ads.mediation.ResourceIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BannerAdHolderTest {

    private FrameLayout container;

    @Before
    public void adsOn() throws Exception {
        Remote.set(Remote.ADS_SWITCH, true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void clearRemote() throws Exception {
        Remote.set();
    }

    @Test
    public void aNativeAdIsBoundIntoTheContainer() {
        // without a Facebook app the Facebook native fails, and MoPub's fills the container
        BannerAdHolder holder = new BannerAdHolder(container, "home_native", AdUnitIds.nativeSmallConfig);
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = container.findViewById(ResourceIds.ViewIds.mopub_ad_title);
        TextView body = container.findViewById(ResourceIds.ViewIds.mopub_ad_text);
        assertEquals("Title of YOUR_MOPUB_NATIVE_ID", title.getText().toString());
        assertEquals("Body of YOUR_MOPUB_NATIVE_ID", body.getText().toString());
        String flurry = ShadowLog.getLogsForTag("FlurryAgent").toString();
        assertTrue(flurry, flurry.contains("ad_impression") && flurry.contains("unit_id=home_native"));
        holder.destroy();
    }

    @Test
    public void aBannerConfigGivesABannerViewUntilDestroyed() {
        BannerAdHolder holder = new BannerAdHolder(container, "home_banner", AdUnitIds.bannerSmallConfig);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        assertTrue(banner instanceof com.google.android.gms.ads.AdView);
        assertEquals(1, banner.getChildCount());
        // released, the banner drops its ad
        holder.destroy();
        // BaseAdView.destroy removes all children, so the count drops from 1 to 0.
        assertEquals(0, banner.getChildCount());
    }
}
