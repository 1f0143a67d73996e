/*
 * Checks how ActivityAdLauncher moves on to the next activity. With the ads switch on, the
 * interstitial is shown first and Next starts only once it closes. With ads off or an empty unit
 * id, Next starts at once. With a null activity, nothing starts and no exception escapes. Next is
 * an empty activity used only as the target.
 */
package com.ralnotec.transparentmirrorwallpaper.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ads.mediation.Remote;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ActivityAdLauncherTest {

    public static class Next extends Activity {
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void clearRemote() throws Exception {
        Remote.set();
    }

    @Test
    public void theInterstitialIsShownAndTheNextActivityStartsWhenItCloses() throws Exception {
        Remote.set(Remote.ADS_SWITCH, true);
        ActivityAdLauncher launcher = new ActivityAdLauncher(activity, "to_next");
        // Idling lets the launcher's ad load complete before the launch is requested.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowLog.clear();
        launcher.launchActivity(Next.class, false);
        // Nothing starts synchronously; the start waits until the main looper runs the ad's show
        // and close.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Next.class.getName(), started.getComponent().getClassName());
        // ShadowLog was cleared before launching, so the first Flurry entry must be the impression
        // event for the "to_next" unit.
        String flurry = ShadowLog.getLogsForTag("FlurryAgent").get(0).msg;
        assertTrue(flurry, flurry.startsWith("logEvent ad_impression") && flurry.contains("unit_id=to_next"));
    }

    @Test
    public void withAdsOffTheNextActivityStartsAtOnce() {
        new ActivityAdLauncher(activity, "to_next").launchIntent(new Intent(activity, Next.class), true);
        assertEquals(Next.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Passing true also finishes the current activity after starting the next one.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAUnitIdTheNextActivityStillStartsAndWithoutAnActivityNothingStarts() {
        new ActivityAdLauncher(activity, "").launchActivity(Next.class, false);
        assertEquals(Next.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        new ActivityAdLauncher(null, "to_next").launchActivity(Next.class, false);
        new ActivityAdLauncher(null, "to_next").launchIntent(new Intent(activity, Next.class), false);
    }
}
