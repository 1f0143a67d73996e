/*
 * Drives AdLoader end to end under Robolectric. loadBanner builds a loader from the app's
 * small-banner fallback config and starts a load with a Recorder callback. It then idles the main
 * looper so the waterfall runs before results are read. Recorder keeps only the last onLoaded or
 * onFailed outcome as text, which each test compares. The tests cover priority order and installed
 * apps, a remote network list, total failure, showing into a container and release. Remote values
 * are cleared after each test.
 */
package com.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.ralnotec.transparentmirrorwallpaper.ads.AdUnitIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Recorder recorder = new Recorder();

    @After
    public void clearRemote() throws Exception {
        Remote.set();
    }

    private AdLoader loadBanner(String placement) {
        AdLoader loader = new AdLoader.AdLoaderBuilder().setPlacement(placement)
                .setFallbackConfig(AdUnitIds.bannerSmallConfig).build();
        loader.load(app, recorder);
        // Runs the work queued on the main looper, so the callback has fired before the caller
        // reads recorder.result.
        shadowOf(Looper.getMainLooper()).idle();
        return loader;
    }

    private void installFacebookApp() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).installPackage(facebook);
        // detectFacebookApps is called after the package is installed so the fake Facebook app is
        // seen by the loader.
        FacebookAdLoader.detectFacebookApps(app);
    }

    @Test
    public void theFirstAdOfTheWaterfallIsLoadedShownAndReleased() {
        // without a Facebook app, the Facebook banner (priority 90) fails and AdMob's (80) loads
        AdLoader loader = loadBanner("home");
        assertEquals("loaded ADMOB BANNER", recorder.result);
        assertTrue(loader.isReady());

        // The container starts with a placeholder child; after show it must hold exactly one child
        // that is not the placeholder, so show replaces the content rather than adding to it.
        FrameLayout container = new FrameLayout(app);
        View old = new View(app);
        container.addView(old);
        final StringBuilder opened = new StringBuilder();
        loader.show(container, new AdEventListener() {
            @Override
            public void onOpened(AdNetwork network, AdType type, String placement, Object... objects) {
                opened.append(network).append(' ').append(type).append(' ').append(placement);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertNotSame(old, container.getChildAt(0));
        // The third part is the listener's placement argument, which the test expects to be the
        // AdMob banner unit id.
        assertEquals("ADMOB BANNER YOUR_ADMOB_BANNER_ID_1", opened.toString());

        loader.release();
        assertFalse(loader.isReady());
    }

    @Test
    public void aFacebookAppLetsTheHigherFacebookBannerLoad() {
        installFacebookApp();
        loadBanner("home");
        assertEquals("loaded FACEBOOK BANNER", recorder.result);
    }

    @Test
    public void aRemoteNetworkListNarrowsTheWaterfall() throws Exception {
        installFacebookApp();
        // MoPub is initialised by the first activity created
        Robolectric.buildActivity(Activity.class).create();
        // With MoPub initialised and the remote list holding only mopub, the MoPub banner loads
        // even though a Facebook app would let the Facebook banner win.
        Remote.set("home_BvpTc8vTGAv7knTw45nm4w", "['mopub']");
        loadBanner("home");
        assertEquals("loaded MOPUB BANNER", recorder.result);
    }

    @Test
    public void whenEveryUnitFailsTheCallerIsTold() throws Exception {
        // With only facebook allowed and no Facebook app installed, the sole remaining banner
        // fails, so onFailed is the last callback.
        Remote.set("home_BvpTc8vTGAv7knTw45nm4w", "['facebook']");
        loadBanner("home");
        // The recorded result doubles as the assert message, so a failure shows what actually
        // arrived.
        assertTrue(recorder.result, recorder.result.startsWith("failed"));
    }

    @Test
    public void releaseStopsARunningWaterfall() {
        AdLoader loader = new AdLoader.AdLoaderBuilder().setPlacement("home")
                .setFallbackConfig(AdUnitIds.bannerSmallConfig).build();
        loader.load(app, recorder);
        // release comes before the looper is idled, so the queued load work runs against a
        // released loader and neither callback is recorded.
        loader.release();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(recorder.result);
        assertFalse(loader.isReady());
    }

    /**
     * Records only the last outcome as text; null means no callback arrived.
     */
    static class Recorder extends AdCallback {
        String result = null;

        @Override
        public void onLoaded(AdNetwork network, AdType type, Object ad, Object... extras) {
            result = "loaded " + network + " " + type;
        }

        @Override
        public void onFailed(String reason) {
            result = "failed " + reason;
        }
    }
}
