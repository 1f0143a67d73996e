/*
 * Checks what App sets up at start and what its activity lifecycle callbacks do, using the
 * application Robolectric builds from the manifest. The first test checks the shared application
 * reference, the ad configs, the Flurry user id and that NutService was the service started. The
 * second checks that an activity under Facebook's ad activity class name is finished after a
 * minute of looper time while an ordinary one is not. Flurry's calls are read back from its log
 * tag.
 */
package com.ralnotec.transparentmirrorwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ads.mediation.AdManager2;
import com.ads.mediation.AppContext;
import com.facebook.ads.AudienceNetworkActivity;
import com.mopub.common.MoPub;

import defpackage.NutService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Robolectric starts App from the manifest; run alone, this test is the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsTheAdManagerToItsEnd() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals(app, AppContext.getApplication());
        assertFalse(AdManager2.getConfigs().isEmpty());
        assertTrue(flurryLog().contains("setUserId YOUR_USER_ID"));
        // NutService is started last, so start() ran to its end
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NutService.class.getName(), started.getComponent().getClassName());

        // the lifecycle callbacks: a created activity initialises MoPub, a started one is a page view
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(MoPub.isSdkInitialized());
        assertTrue(flurryLog().contains("onPageView"));
    }

    @Test
    public void aStuckFacebookInterstitialIsClosedAfterItsTimeout() {
        Activity ad = Robolectric.buildActivity(AudienceNetworkActivity.class).setup().get();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Sixty seconds of queued main-thread work are run, enough to pass the close timeout. The
        // ordinary activity shows that only the ad activity is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(ad.isFinishing());
        assertFalse(screen.isFinishing());
    }

    private static String flurryLog() {
        return ShadowLog.getLogsForTag("FlurryAgent").toString();
    }
}
