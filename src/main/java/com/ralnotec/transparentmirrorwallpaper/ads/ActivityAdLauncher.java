/*
 * Puts an optional interstitial in front of navigation to another activity. The constructor may
 * start loading the ad; launchIntent or launchActivity then either shows it and navigates once it
 * closes, or navigates at once. Every navigation ends in startIntent, which releases the ad
 * afterwards, so after the first navigation interstitialAd is null and later launches navigate
 * directly.
 */
package com.ralnotec.transparentmirrorwallpaper.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ads.mediation.AdAnalytics;
import com.ads.mediation.AdEventListener;
import com.ads.mediation.AdLoader;
import com.ads.mediation.AdManager2;
import com.ads.mediation.AdNetwork;
import com.ads.mediation.AdType;

import java.lang.ref.WeakReference;

public class ActivityAdLauncher {

    /**
     * Weak, so the launcher does not keep a finished activity alive; once the activity has been
     * collected, launches do nothing.
     */
    WeakReference<Activity> activityRef = null;
    AdLoader interstitialAd = null;
    /**
     * Stays empty unless an ad was requested, and it labels the impression and click analytics.
     */
    String adUnitId = "";

    public ActivityAdLauncher(Activity activity, String interstitialAdUnitId) {
        this(activity, interstitialAdUnitId, true);
    }

    public ActivityAdLauncher(Activity activity, String interstitialAdUnitId, boolean autoLoad) {
        // This is set before the early return, so an empty id still yields a launcher that
        // navigates without ads.
        activityRef = new WeakReference<>(activity);
        // An empty id or a null activity leaves interstitialAd null.
        if (TextUtils.isEmpty(interstitialAdUnitId) || activity == null)
            return;

        this.adUnitId = interstitialAdUnitId;

        // With autoLoad false no ad is ever created, since nothing else in this class loads one.
        if (autoLoad && AdManager2.isAdsEnabled()) {
            interstitialAd = new AdLoader.AdLoaderBuilder()
                    .setPlacement(interstitialAdUnitId)
                    .setFallbackConfig(AdUnitIds.interstitialConfig)
                    .build();
            if (interstitialAd != null) {
                // Loading starts now so the ad may be ready by the time a launch is requested; a
                // launch made before it is ready skips the ad.
                interstitialAd.load(activity, null);
            }
        }
    }

    private void startIntent(Activity activity, Intent i, boolean finishActivity) {
        activity.startActivity(i);
        if (finishActivity) activity.finish();
        // Releasing after every navigation ends the ad's use, whether it was shown or not.
        release();
    }

    private void startActivityWithExtras(Activity activity, Class<? extends Activity> cls, Bundle extras, boolean finishActivity) {
        Intent i = new Intent(activity, cls);
        if (extras != null) {
            i.putExtras(extras);
        }
        startIntent(activity, i, finishActivity);
    }

    private void startActivityClass(Activity activity, Class<? extends Activity> cls, boolean finishActivity) {
        // Passing null extras means launchActivity never adds any to its Intent.
        startActivityWithExtras(activity, cls, null, finishActivity);
    }

    /**
     * A second call does nothing because of the null check. Unless a launch happens, the loaded ad
     * is released only through this method.
     */
    public void release() {
        if (interstitialAd != null) {
            interstitialAd.release();
            interstitialAd = null;
        }
    }

    /**
     * The ad is shown only while the activity is alive and not finishing; otherwise navigation is
     * immediate, and without an activity nothing starts.
     */
    public void launchIntent(final Intent i, final boolean finishActivity) {
        final Activity activity = activityRef.get();

        // Navigation waits for onClosed, so nothing starts while the ad is open.
        if (interstitialAd != null && interstitialAd.isReady() && activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            interstitialAd.show(null, new AdEventListener() {
                @Override
                public void onOpened(AdNetwork network, AdType type, String placement, Object... objects) {
                    AdAnalytics.logImpression(adUnitId, network, type);
                }

                @Override
                public void onClicked(AdNetwork network, AdType type, String placement, Object... objects) {
                    AdAnalytics.logClick(adUnitId, network, type);
                }

                @Override
                public void onClosed(AdNetwork network, AdType type, String placement, Object... objects) {
                    startIntent(activity, i, finishActivity);
                }
            });
        } else if (activity != null) {
            startIntent(activity, i, finishActivity);
        }
    }

    /**
     * Same flow as launchIntent, but it builds an Intent for cls with no extras, either after the
     * ad closes or at once.
     */
    public void launchActivity(final Class<? extends Activity> cls, final boolean finish) {
        final Activity activity = activityRef.get();

        if (interstitialAd != null && interstitialAd.isReady() && activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            interstitialAd.show(null, new AdEventListener() {
                @Override
                public void onOpened(AdNetwork network, AdType type, String placement, Object... objects) {
                    AdAnalytics.logImpression(adUnitId, network, type);
                }

                @Override
                public void onClicked(AdNetwork network, AdType type, String placement, Object... objects) {
                    AdAnalytics.logClick(adUnitId, network, type);
                }

                @Override
                public void onClosed(AdNetwork network, AdType type, String placement, Object... objects) {
                    startActivityClass(activity, cls, finish);
                }
            });
        } else if (activity != null) {
            startActivityClass(activity, cls, finish);
        }
    }
}
