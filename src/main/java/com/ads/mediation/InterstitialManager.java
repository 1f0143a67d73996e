package com.ads.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

/**
 * 插屏广告页面: acts only on the ad networks' own full-screen ad activities, matched by class name
 *
 */
public class InterstitialManager {

    private static final String FACEBOOK_AD_ACTIVITY = "com.facebook.ads.AudienceNetworkActivity";
    /**
     * Matched by exact class name, so subclasses are not included.
     */
    private static final List<String> AD_ACTIVITIES = Arrays.asList(
            "com.google.android.gms.ads.AdActivity",
            FACEBOOK_AD_ACTIVITY,
            "com.mopub.mobileads.MoPubActivity");
    // A stuck Facebook interstitial is closed after this, so it cannot hold navigation forever.
    static final long FACEBOOK_TIMEOUT_MILLIS = 15 * 1000;

    /**
     * Weak, so the ad activity can still be collected.
     */
    private static WeakReference<Activity> adActivity = null;

    public static void applyFacebookTimeout(Activity activity) {
        // Only Facebook's ad activity gets the timeout.
        if (!FACEBOOK_AD_ACTIVITY.equals(activity.getClass().getName())) {
            return;
        }
        // Weak, so the pending timer does not keep the activity alive for its 15000 ms.
        final WeakReference<Activity> ref = new WeakReference<>(activity);
        // Posted to the main looper so finish() runs on the UI thread whatever thread calls this.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity open = ref.get();
                // An activity already closed or closing is left alone.
                if (open != null && !open.isFinishing() && !open.isDestroyed()) {
                    open.finish();
                }
            }
        }, FACEBOOK_TIMEOUT_MILLIS);
    }

    /**
     * Keeps the ad activity on screen, weakly.
     */
    public static void hookAdActivity(Activity activity) {
        // An activity of any other class leaves the stored one in place.
        if (AD_ACTIVITIES.contains(activity.getClass().getName())) {
            adActivity = new WeakReference<>(activity);
        }
    }
}
